/*
 * Lets Room keep lesson and study entities, singly or as lists, in single text columns by turning
 * them into JSON with Gson and back. Each stored type has a pair of methods: a reader that takes
 * the column string and a writer that produces it. Room picks which one to call by parameter and
 * return type, not by method name. Readers turn a NULL column into an empty list or a
 * default-built entity, and every method shares one Gson instance.
 */
package com.bravilia.core.room.util

import androidx.room.TypeConverter
import com.bravilia.core.room.study.entity.AdditionalEntity
import com.bravilia.core.room.study.entity.AnswerEntity
import com.bravilia.core.room.study.entity.CharacteristicEntity
import com.bravilia.core.room.study.entity.CharacteristicInfoEntity
import com.bravilia.core.room.study.entity.DoEntity
import com.bravilia.core.room.study.entity.ExtraEntity
import com.bravilia.core.room.study.entity.IntroInfoEntity
import com.bravilia.core.room.study.entity.LessonEntity
import com.bravilia.core.room.study.entity.QuestionEntity
import com.bravilia.core.room.study.entity.ResolutionEntity
import com.bravilia.core.room.study.entity.WhatDoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Collections.emptyList

object DataTypeConverter {
    /**
     * One Gson instance serves every converter in this object, so none is built per row.
     */
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun lessonToList(data: String?): List<LessonEntity> {
        // A NULL column comes back as an empty list rather than null, so callers can iterate at
        // once; Collections.emptyList returns a shared read-only list.
        if (data == null) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps the generic List<LessonEntity> argument at
        // runtime, so Gson builds LessonEntity items instead of generic maps; the nullable markers
        // have no runtime effect.
        val listType: Type = object : TypeToken<List<LessonEntity?>?>() {}.type
        // Gson matches JSON keys to the entity's field names, so if a LessonEntity field is
        // renamed, rows stored earlier leave that field at its default when read.
        return gson.fromJson<List<LessonEntity>>(data, listType)
    }

    /**
     * Writes the whole list, null items included, as one JSON array; a null list still yields a
     * string, since Gson writes it as the JSON literal null.
     */
    @TypeConverter
    @JvmStatic
    fun stringToLessons(someObjects: List<LessonEntity?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun questionToList(data: String?): List<QuestionEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<QuestionEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringToQuestions(someObjects: List<QuestionEntity?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun answerToList(data: String?): List<AnswerEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<AnswerEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringToAnswers(someObjects: List<AnswerEntity?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun characteristicToList(data: String?): List<CharacteristicInfoEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<CharacteristicInfoEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringToCharacteristic(someObjects: List<CharacteristicInfoEntity?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun doListToList(data: String?): List<DoEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<DoEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringTodoList(someObjects: List<DoEntity?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToResolution(data: String?): ResolutionEntity {
        // A NULL column yields a fresh ResolutionEntity from its no-argument constructor rather
        // than null, and the other single-object readers follow the same pattern.
        if (data == null) {
            return ResolutionEntity()
        }
        val listType: Type = object : TypeToken<ResolutionEntity?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun resolutionToString(someObjects: ResolutionEntity?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToAdditional(data: String?): AdditionalEntity {
        if (data == null) {
            return AdditionalEntity()
        }
        val listType: Type = object : TypeToken<AdditionalEntity?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun additionalToString(someObjects: AdditionalEntity?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun whatDoListToList(data: String?): List<WhatDoEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<WhatDoEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringTowhatDo(someObjects: List<WhatDoEntity?>?): String {
        return gson.toJson(someObjects)
    }

    /**
     * WhatDoEntity has both a list converter above and this single-object pair; Room tells them
     * apart by whether the field's type is a List or a plain WhatDoEntity, so both can exist
     * together.
     */
    @TypeConverter
    @JvmStatic
    fun stringToWhatDo(data: String?): WhatDoEntity {
        if (data == null) {
            return WhatDoEntity()
        }
        val listType: Type = object : TypeToken<WhatDoEntity?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun whatDoToString(someObjects: WhatDoEntity?): String {
        return gson.toJson(someObjects)
    }

    /**
     * Shares its name with the CharacteristicInfoEntity writer above, which Kotlin allows because
     * the parameter types differ; this one reads lists of CharacteristicEntity, a separate type.
     */
    @TypeConverter
    @JvmStatic
    fun stringToCharacteristic(data: String?): List<CharacteristicEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<CharacteristicEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun characteristicToString(someObjects: List<CharacteristicEntity?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToExtra(data: String?): ExtraEntity {
        if (data == null) {
            return ExtraEntity()
        }
        val listType: Type = object : TypeToken<ExtraEntity?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun extraToString(someObjects: ExtraEntity?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun introInfoToList(data: String?): List<IntroInfoEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<IntroInfoEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringToIntroInfoList(someObjects: List<IntroInfoEntity?>?): String {
        return gson.toJson(someObjects)
    }

    /**
     * Like WhatDoEntity, LessonEntity is converted both as a list through lessonToList and as a
     * single value here, each matched to fields of that exact type.
     */
    @TypeConverter
    @JvmStatic
    fun stringToLesson(data: String?): LessonEntity {
        if (data == null) {
            return LessonEntity()
        }
        val listType: Type = object : TypeToken<LessonEntity?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun lessonToString(someObjects: LessonEntity?): String {
        return gson.toJson(someObjects)
    }
}
