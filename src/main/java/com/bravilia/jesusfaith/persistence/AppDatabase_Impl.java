/*
 * Defines the SQLite schema of sixteen entity tables that hold study lessons, intros and
 * multimedia entries, and hands out the DAO objects that read and write them. When the database is
 * opened, the delegate built in createOpenHelper does four jobs: it creates the tables on a fresh
 * file, drops them on a destructive migration, checks that each existing table matches the
 * expected columns, and starts change tracking once the connection is open. createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables each name the same
 * sixteen tables, so a table added to the schema has to be added to every one of those lists. The
 * three DAO getters each build their DAO lazily, once per database instance, and share it across
 * threads.
 */
package com.bravilia.jesusfaith.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravilia.core.room.multimedia.MultimediaDao;
import com.bravilia.core.room.multimedia.MultimediaDao_Impl;
import com.bravilia.core.room.study.dao.IntroLessonDao;
import com.bravilia.core.room.study.dao.IntroLessonDao_Impl;
import com.bravilia.core.room.study.dao.StudyLessonDao;
import com.bravilia.core.room.study.dao.StudyLessonDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached study DAO, null until the first getStudyLessonDAO call. It is volatile so that a thread
   * reading it outside the lock sees a fully constructed object once another thread has assigned
   * it.
   */
  private volatile StudyLessonDao _studyLessonDao;

  /**
   * Cached intro DAO, filled lazily by getIntroLessonDao under the same volatile-plus-lock pattern
   * as the study DAO.
   */
  private volatile IntroLessonDao _introLessonDao;

  /**
   * Cached multimedia DAO, filled lazily by getMultimediaDao under the same volatile-plus-lock
   * pattern.
   */
  private volatile MultimediaDao _multimediaDao;

  /**
   * Builds the open helper for this database. A RoomOpenHelper callback carrying the schema
   * delegate below is wrapped into a SupportSQLiteOpenHelper configuration and handed to the
   * factory taken from the builder configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. The first hash string after the delegate must equal the
    // identity hash that createAllTables writes into room_master_table. On open, RoomOpenHelper
    // compares the stored hash with it, and with the second, legacy hash, and refuses a database
    // whose hash matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs on a brand-new database and again right after dropAllTables on a destructive
      // migration. IF NOT EXISTS turns each statement into a no-op for a table that is already
      // there, so a rerun neither fails nor clears existing rows.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These keys have no AUTOINCREMENT, so callers supply the id. Writing an id that already
        // exists collides with the PRIMARY KEY, and the outcome then depends on the conflict
        // strategy of the DAO method doing the insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_list` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `version` INTEGER NOT NULL, `language` TEXT NOT NULL, `lessons` TEXT, PRIMARY KEY(`id`))");
        // The twelve columns here, with their types and NOT NULL flags, must match the
        // lesson_study block in onValidateSchema exactly. Changing one place without the other
        // makes every open fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_study` (`id` INTEGER NOT NULL, `lessonNumber` TEXT NOT NULL, `lessonType` TEXT NOT NULL, `iversionCode` INTEGER NOT NULL, `title` TEXT NOT NULL, `signature` TEXT NOT NULL, `questions` TEXT, `characteristics` TEXT, `whatDo` TEXT, `resolution` TEXT, `additional` TEXT, `answered` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question_study` (`id` INTEGER NOT NULL, `question` TEXT NOT NULL, `verse` TEXT NOT NULL, `verseText` TEXT NOT NULL, `myAnswer` TEXT NOT NULL, `answers` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `answer_study` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `correctAnswer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table, the following ones through additional_study, and also
        // characteristic_info_study and extra_study use INTEGER PRIMARY KEY AUTOINCREMENT. SQLite
        // assigns an id when none is given and never hands out the id of a deleted row again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `characteristic_study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chaTitle` TEXT NOT NULL, `chaSubtitle` TEXT NOT NULL, `chaList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `whatDo_study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wdoTitle` TEXT NOT NULL, `wdoMessage` TEXT NOT NULL, `wdoList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `do_study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doText` TEXT NOT NULL, `doVerse` TEXT NOT NULL, `doVerseText` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resolution_study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reTitle` TEXT NOT NULL, `reSubtitle` TEXT NOT NULL, `reText` TEXT NOT NULL, `reAccept` INTEGER NOT NULL, `reDate` TEXT NOT NULL, `reSignature` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `additional_study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adTitle` TEXT NOT NULL, `adText` TEXT NOT NULL)");
        // intro_list uses the column name versionCode, while lesson_study names its version column
        // iversionCode and study_list names it version. Queries must use each table's own name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intro_list` (`id` INTEGER NOT NULL, `lessonType` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `language` TEXT NOT NULL, `allIntros` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intro_info` (`id` INTEGER NOT NULL, `lessonNumber` INTEGER NOT NULL, `intro` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `characteristic_info_study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chText` TEXT NOT NULL, `chVerse` TEXT NOT NULL, `chVerseText` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `extra_study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `characteristics` TEXT)");
        // The videos and audios columns are nullable TEXT stored next to the required versionCode
        // and lessonType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_jov_collection` (`id` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `lessonType` TEXT NOT NULL, `videos` TEXT, `audios` TEXT, PRIMARY KEY(`id`))");
        // video_data and audio_data share one column layout apart from the title and id column
        // names. Every column is NOT NULL, so inserting a null value into any of them is rejected
        // by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_data` (`id` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoId` TEXT NOT NULL, `url` TEXT NOT NULL, `language` TEXT NOT NULL, `season` TEXT NOT NULL, `lessonNumber` TEXT NOT NULL, `author` TEXT NOT NULL, `authorPicture` TEXT NOT NULL, `fb` TEXT NOT NULL, `fbId` TEXT NOT NULL, `instagram` TEXT NOT NULL, `website` TEXT NOT NULL, `playedCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_data` (`id` INTEGER NOT NULL, `audioTitle` TEXT NOT NULL, `audioId` TEXT NOT NULL, `url` TEXT NOT NULL, `language` TEXT NOT NULL, `season` TEXT NOT NULL, `lessonNumber` TEXT NOT NULL, `author` TEXT NOT NULL, `authorPicture` TEXT NOT NULL, `fb` TEXT NOT NULL, `fbId` TEXT NOT NULL, `instagram` TEXT NOT NULL, `website` TEXT NOT NULL, `playedCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table for the identity hash. It appears in none of the drop, tracking or
        // clear lists, so it survives both a destructive migration and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one identity row. A rerun after
        // dropAllTables overwrites that row rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8990dc136d2f69abc1d6546ce6d5c69')");
      }

      // RoomOpenHelper calls this when destructive fallback is allowed and no migration path fits
      // the version change. It drops the sixteen entity tables, lets each registered callback
      // react, and createAllTables then rebuilds them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order does not matter, because no table here declares a foreign key that could
        // block a drop.
        _db.execSQL("DROP TABLE IF EXISTS `study_list`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_study`");
        _db.execSQL("DROP TABLE IF EXISTS `question_study`");
        _db.execSQL("DROP TABLE IF EXISTS `answer_study`");
        _db.execSQL("DROP TABLE IF EXISTS `characteristic_study`");
        _db.execSQL("DROP TABLE IF EXISTS `whatDo_study`");
        _db.execSQL("DROP TABLE IF EXISTS `do_study`");
        _db.execSQL("DROP TABLE IF EXISTS `resolution_study`");
        _db.execSQL("DROP TABLE IF EXISTS `additional_study`");
        _db.execSQL("DROP TABLE IF EXISTS `intro_list`");
        _db.execSQL("DROP TABLE IF EXISTS `intro_info`");
        _db.execSQL("DROP TABLE IF EXISTS `characteristic_info_study`");
        _db.execSQL("DROP TABLE IF EXISTS `extra_study`");
        _db.execSQL("DROP TABLE IF EXISTS `video_jov_collection`");
        _db.execSQL("DROP TABLE IF EXISTS `video_data`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_data`");
        // mCallbacks is the callback list inherited from the base database class. It may be null,
        // in which case no callback is notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file is first created, after createAllTables, not on later
      // opens. It passes the new database to every registered callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class's database reference is set first, because both the invalidation tracker
        // set up next and the callbacks that follow work through it.
        mDatabase = _db;
        // Prepares change tracking for the tables named in createInvalidationTracker on this
        // connection. It runs on each open, before the callbacks are notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It removes any FTS sync triggers from the file; this schema
      // declares no FTS tables, as the empty shadow-table map in createInvalidationTracker shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables there are no sync triggers to recreate once migrations
      // finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this, for instance after migrations, to confirm that the on-disk
      // tables match the entity definitions. For each table it builds the expected TableInfo,
      // reads the actual one and returns a failure at the first mismatch. A report therefore names
      // only the earliest broken table in this order, and success needs all sixteen to pass.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns are keyed by name. The initial capacity equals the column count, 5
        // here, but is only a sizing hint.
        final HashMap<String, TableInfo.Column> _columnsStudyList = new HashMap<String, TableInfo.Column>(5);
        // Column arguments in order: name, declared type, NOT NULL flag, position in the primary
        // key, default value (none) and a marker saying the definition comes from an entity. The
        // key position is 1 for the single key column and 0 for every other column.
        _columnsStudyList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyList.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyList.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyList.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lessons is the only nullable column in this table, matching the TEXT column declared
        // without NOT NULL in createAllTables.
        _columnsStudyList.put("lessons", new TableInfo.Column("lessons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares foreign keys or indices, so every expected TableInfo
        // carries empty sets for both.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyList = new TableInfo("study_list", _columnsStudyList, _foreignKeysStudyList, _indicesStudyList);
        // Reads the live table's columns, foreign keys and indices from SQLite. For a missing
        // table the column map comes back empty, so it cannot equal the expected info.
        final TableInfo _existingStudyList = TableInfo.read(_db, "study_list");
        // The comparison covers column names, declared types, nullability and key positions, so a
        // type changed from TEXT to INTEGER in one place fails here.
        if (!_infoStudyList.equals(_existingStudyList)) {
          // The message names the table and the entity class mapped to it, followed by the
          // expected and found descriptions, so a failed open shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "study_list(com.bravilia.core.room.study.entity.StudyEntity).\n"
                  + " Expected:\n" + _infoStudyList + "\n"
                  + " Found:\n" + _existingStudyList);
        }
        // In lesson_study, id is the only key column. questions, characteristics, whatDo,
        // resolution and additional are nullable, while answered is a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsLessonStudy = new HashMap<String, TableInfo.Column>(12);
        _columnsLessonStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("lessonNumber", new TableInfo.Column("lessonNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("lessonType", new TableInfo.Column("lessonType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("iversionCode", new TableInfo.Column("iversionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("characteristics", new TableInfo.Column("characteristics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("whatDo", new TableInfo.Column("whatDo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("additional", new TableInfo.Column("additional", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonStudy.put("answered", new TableInfo.Column("answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonStudy = new TableInfo("lesson_study", _columnsLessonStudy, _foreignKeysLessonStudy, _indicesLessonStudy);
        final TableInfo _existingLessonStudy = TableInfo.read(_db, "lesson_study");
        if (!_infoLessonStudy.equals(_existingLessonStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_study(com.bravilia.core.room.study.entity.LessonEntity).\n"
                  + " Expected:\n" + _infoLessonStudy + "\n"
                  + " Found:\n" + _existingLessonStudy);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionStudy = new HashMap<String, TableInfo.Column>(6);
        _columnsQuestionStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionStudy.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionStudy.put("verse", new TableInfo.Column("verse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionStudy.put("verseText", new TableInfo.Column("verseText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionStudy.put("myAnswer", new TableInfo.Column("myAnswer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionStudy.put("answers", new TableInfo.Column("answers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionStudy = new TableInfo("question_study", _columnsQuestionStudy, _foreignKeysQuestionStudy, _indicesQuestionStudy);
        final TableInfo _existingQuestionStudy = TableInfo.read(_db, "question_study");
        if (!_infoQuestionStudy.equals(_existingQuestionStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "question_study(com.bravilia.core.room.study.entity.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestionStudy + "\n"
                  + " Found:\n" + _existingQuestionStudy);
        }
        final HashMap<String, TableInfo.Column> _columnsAnswerStudy = new HashMap<String, TableInfo.Column>(3);
        _columnsAnswerStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerStudy.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerStudy.put("correctAnswer", new TableInfo.Column("correctAnswer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerStudy = new TableInfo("answer_study", _columnsAnswerStudy, _foreignKeysAnswerStudy, _indicesAnswerStudy);
        final TableInfo _existingAnswerStudy = TableInfo.read(_db, "answer_study");
        if (!_infoAnswerStudy.equals(_existingAnswerStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "answer_study(com.bravilia.core.room.study.entity.AnswerEntity).\n"
                  + " Expected:\n" + _infoAnswerStudy + "\n"
                  + " Found:\n" + _existingAnswerStudy);
        }
        // characteristic_study is declared with AUTOINCREMENT in createAllTables, yet its id is
        // described here like any plain INTEGER key column, with key position 1.
        final HashMap<String, TableInfo.Column> _columnsCharacteristicStudy = new HashMap<String, TableInfo.Column>(4);
        _columnsCharacteristicStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacteristicStudy.put("chaTitle", new TableInfo.Column("chaTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacteristicStudy.put("chaSubtitle", new TableInfo.Column("chaSubtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacteristicStudy.put("chaList", new TableInfo.Column("chaList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharacteristicStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharacteristicStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharacteristicStudy = new TableInfo("characteristic_study", _columnsCharacteristicStudy, _foreignKeysCharacteristicStudy, _indicesCharacteristicStudy);
        final TableInfo _existingCharacteristicStudy = TableInfo.read(_db, "characteristic_study");
        if (!_infoCharacteristicStudy.equals(_existingCharacteristicStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "characteristic_study(com.bravilia.core.room.study.entity.CharacteristicEntity).\n"
                  + " Expected:\n" + _infoCharacteristicStudy + "\n"
                  + " Found:\n" + _existingCharacteristicStudy);
        }
        final HashMap<String, TableInfo.Column> _columnsWhatDoStudy = new HashMap<String, TableInfo.Column>(4);
        _columnsWhatDoStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhatDoStudy.put("wdoTitle", new TableInfo.Column("wdoTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhatDoStudy.put("wdoMessage", new TableInfo.Column("wdoMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhatDoStudy.put("wdoList", new TableInfo.Column("wdoList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhatDoStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWhatDoStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhatDoStudy = new TableInfo("whatDo_study", _columnsWhatDoStudy, _foreignKeysWhatDoStudy, _indicesWhatDoStudy);
        final TableInfo _existingWhatDoStudy = TableInfo.read(_db, "whatDo_study");
        if (!_infoWhatDoStudy.equals(_existingWhatDoStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "whatDo_study(com.bravilia.core.room.study.entity.WhatDoEntity).\n"
                  + " Expected:\n" + _infoWhatDoStudy + "\n"
                  + " Found:\n" + _existingWhatDoStudy);
        }
        final HashMap<String, TableInfo.Column> _columnsDoStudy = new HashMap<String, TableInfo.Column>(4);
        _columnsDoStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoStudy.put("doText", new TableInfo.Column("doText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoStudy.put("doVerse", new TableInfo.Column("doVerse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoStudy.put("doVerseText", new TableInfo.Column("doVerseText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoStudy = new TableInfo("do_study", _columnsDoStudy, _foreignKeysDoStudy, _indicesDoStudy);
        final TableInfo _existingDoStudy = TableInfo.read(_db, "do_study");
        if (!_infoDoStudy.equals(_existingDoStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "do_study(com.bravilia.core.room.study.entity.DoEntity).\n"
                  + " Expected:\n" + _infoDoStudy + "\n"
                  + " Found:\n" + _existingDoStudy);
        }
        final HashMap<String, TableInfo.Column> _columnsResolutionStudy = new HashMap<String, TableInfo.Column>(7);
        _columnsResolutionStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResolutionStudy.put("reTitle", new TableInfo.Column("reTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResolutionStudy.put("reSubtitle", new TableInfo.Column("reSubtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResolutionStudy.put("reText", new TableInfo.Column("reText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResolutionStudy.put("reAccept", new TableInfo.Column("reAccept", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResolutionStudy.put("reDate", new TableInfo.Column("reDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResolutionStudy.put("reSignature", new TableInfo.Column("reSignature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResolutionStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResolutionStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResolutionStudy = new TableInfo("resolution_study", _columnsResolutionStudy, _foreignKeysResolutionStudy, _indicesResolutionStudy);
        final TableInfo _existingResolutionStudy = TableInfo.read(_db, "resolution_study");
        if (!_infoResolutionStudy.equals(_existingResolutionStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "resolution_study(com.bravilia.core.room.study.entity.ResolutionEntity).\n"
                  + " Expected:\n" + _infoResolutionStudy + "\n"
                  + " Found:\n" + _existingResolutionStudy);
        }
        final HashMap<String, TableInfo.Column> _columnsAdditionalStudy = new HashMap<String, TableInfo.Column>(3);
        _columnsAdditionalStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalStudy.put("adTitle", new TableInfo.Column("adTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalStudy.put("adText", new TableInfo.Column("adText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdditionalStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdditionalStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdditionalStudy = new TableInfo("additional_study", _columnsAdditionalStudy, _foreignKeysAdditionalStudy, _indicesAdditionalStudy);
        final TableInfo _existingAdditionalStudy = TableInfo.read(_db, "additional_study");
        if (!_infoAdditionalStudy.equals(_existingAdditionalStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "additional_study(com.bravilia.core.room.study.entity.AdditionalEntity).\n"
                  + " Expected:\n" + _infoAdditionalStudy + "\n"
                  + " Found:\n" + _existingAdditionalStudy);
        }
        final HashMap<String, TableInfo.Column> _columnsIntroList = new HashMap<String, TableInfo.Column>(5);
        _columnsIntroList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroList.put("lessonType", new TableInfo.Column("lessonType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroList.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroList.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroList.put("allIntros", new TableInfo.Column("allIntros", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntroList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntroList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntroList = new TableInfo("intro_list", _columnsIntroList, _foreignKeysIntroList, _indicesIntroList);
        final TableInfo _existingIntroList = TableInfo.read(_db, "intro_list");
        if (!_infoIntroList.equals(_existingIntroList)) {
          return new RoomOpenHelper.ValidationResult(false, "intro_list(com.bravilia.core.room.study.entity.IntroEntity).\n"
                  + " Expected:\n" + _infoIntroList + "\n"
                  + " Found:\n" + _existingIntroList);
        }
        // lessonNumber is expected as INTEGER here but as TEXT in lesson_study, video_data and
        // audio_data. Types are set per table, so a column block must not be copied from one table
        // to another unchanged.
        final HashMap<String, TableInfo.Column> _columnsIntroInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsIntroInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroInfo.put("lessonNumber", new TableInfo.Column("lessonNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroInfo.put("intro", new TableInfo.Column("intro", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntroInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntroInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntroInfo = new TableInfo("intro_info", _columnsIntroInfo, _foreignKeysIntroInfo, _indicesIntroInfo);
        final TableInfo _existingIntroInfo = TableInfo.read(_db, "intro_info");
        if (!_infoIntroInfo.equals(_existingIntroInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "intro_info(com.bravilia.core.room.study.entity.IntroInfoEntity).\n"
                  + " Expected:\n" + _infoIntroInfo + "\n"
                  + " Found:\n" + _existingIntroInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCharacteristicInfoStudy = new HashMap<String, TableInfo.Column>(4);
        _columnsCharacteristicInfoStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacteristicInfoStudy.put("chText", new TableInfo.Column("chText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacteristicInfoStudy.put("chVerse", new TableInfo.Column("chVerse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacteristicInfoStudy.put("chVerseText", new TableInfo.Column("chVerseText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharacteristicInfoStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharacteristicInfoStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharacteristicInfoStudy = new TableInfo("characteristic_info_study", _columnsCharacteristicInfoStudy, _foreignKeysCharacteristicInfoStudy, _indicesCharacteristicInfoStudy);
        final TableInfo _existingCharacteristicInfoStudy = TableInfo.read(_db, "characteristic_info_study");
        if (!_infoCharacteristicInfoStudy.equals(_existingCharacteristicInfoStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "characteristic_info_study(com.bravilia.core.room.study.entity.CharacteristicInfoEntity).\n"
                  + " Expected:\n" + _infoCharacteristicInfoStudy + "\n"
                  + " Found:\n" + _existingCharacteristicInfoStudy);
        }
        // characteristics is the only data column in extra_study and it is nullable, so a valid
        // row may hold nothing but its id.
        final HashMap<String, TableInfo.Column> _columnsExtraStudy = new HashMap<String, TableInfo.Column>(2);
        _columnsExtraStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraStudy.put("characteristics", new TableInfo.Column("characteristics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtraStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtraStudy = new TableInfo("extra_study", _columnsExtraStudy, _foreignKeysExtraStudy, _indicesExtraStudy);
        final TableInfo _existingExtraStudy = TableInfo.read(_db, "extra_study");
        if (!_infoExtraStudy.equals(_existingExtraStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "extra_study(com.bravilia.core.room.study.entity.ExtraEntity).\n"
                  + " Expected:\n" + _infoExtraStudy + "\n"
                  + " Found:\n" + _existingExtraStudy);
        }
        // Here videos and audios are the nullable columns, while versionCode and lessonType must
        // both be present.
        final HashMap<String, TableInfo.Column> _columnsVideoJovCollection = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoJovCollection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoJovCollection.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoJovCollection.put("lessonType", new TableInfo.Column("lessonType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoJovCollection.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoJovCollection.put("audios", new TableInfo.Column("audios", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoJovCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoJovCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoJovCollection = new TableInfo("video_jov_collection", _columnsVideoJovCollection, _foreignKeysVideoJovCollection, _indicesVideoJovCollection);
        final TableInfo _existingVideoJovCollection = TableInfo.read(_db, "video_jov_collection");
        if (!_infoVideoJovCollection.equals(_existingVideoJovCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "video_jov_collection(com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity).\n"
                  + " Expected:\n" + _infoVideoJovCollection + "\n"
                  + " Found:\n" + _existingVideoJovCollection);
        }
        // All fourteen columns are NOT NULL, with id as the key. Apart from id, playedCount is the
        // only INTEGER column.
        final HashMap<String, TableInfo.Column> _columnsVideoData = new HashMap<String, TableInfo.Column>(14);
        _columnsVideoData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("lessonNumber", new TableInfo.Column("lessonNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("authorPicture", new TableInfo.Column("authorPicture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("fb", new TableInfo.Column("fb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("fbId", new TableInfo.Column("fbId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("instagram", new TableInfo.Column("instagram", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("playedCount", new TableInfo.Column("playedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoData = new TableInfo("video_data", _columnsVideoData, _foreignKeysVideoData, _indicesVideoData);
        final TableInfo _existingVideoData = TableInfo.read(_db, "video_data");
        if (!_infoVideoData.equals(_existingVideoData)) {
          return new RoomOpenHelper.ValidationResult(false, "video_data(com.bravilia.core.room.multimedia.entity.VideoEntity).\n"
                  + " Expected:\n" + _infoVideoData + "\n"
                  + " Found:\n" + _existingVideoData);
        }
        // Same layout as video_data, with audioTitle and audioId in place of videoTitle and
        // videoId. Changing one media table's columns does not change the other's, so both blocks
        // and both CREATE statements need editing together.
        final HashMap<String, TableInfo.Column> _columnsAudioData = new HashMap<String, TableInfo.Column>(14);
        _columnsAudioData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("audioTitle", new TableInfo.Column("audioTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("audioId", new TableInfo.Column("audioId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("lessonNumber", new TableInfo.Column("lessonNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("authorPicture", new TableInfo.Column("authorPicture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("fb", new TableInfo.Column("fb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("fbId", new TableInfo.Column("fbId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("instagram", new TableInfo.Column("instagram", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioData.put("playedCount", new TableInfo.Column("playedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioData = new TableInfo("audio_data", _columnsAudioData, _foreignKeysAudioData, _indicesAudioData);
        final TableInfo _existingAudioData = TableInfo.read(_db, "audio_data");
        if (!_infoAudioData.equals(_existingAudioData)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_data(com.bravilia.core.room.multimedia.entity.AudioEntity).\n"
                  + " Expected:\n" + _infoAudioData + "\n"
                  + " Found:\n" + _existingAudioData);
        }
        // Reached only when all sixteen tables matched; the message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a8990dc136d2f69abc1d6546ce6d5c69", "771acaf6f29b417667c709ced41309f6");
    // The database file name comes from the builder configuration. When the name is null, the
    // SupportSQLite helper opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the builder configuration creates the helper, which opens the file
    // only when a readable or writable database is first requested. That first request is when the
    // callback built above runs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every entity table so that writes through this database can notify observers of those
   * tables. The shadow-table map is empty because there are no FTS tables, and the view map is
   * empty because no views are declared.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly. A table left out here would still be
    // created, but changes to it would not reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "study_list","lesson_study","question_study","answer_study","characteristic_study","whatDo_study","do_study","resolution_study","additional_study","intro_list","intro_info","characteristic_info_study","extra_study","video_jov_collection","video_data","audio_data");
  }

  /**
   * Deletes every row of the sixteen entity tables in one transaction and keeps the schema and
   * room_master_table in place.
   */
  @Override
  public void clearAllTables() {
    // Called on the main thread, this fails unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // Getting the writable database can itself trigger creation, migration and validation through
    // the callback in createOpenHelper, if this is the first open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any statement throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so a failed clear never leaves only
      // some tables empty.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters that SQLite stores in sqlite_sequence. After a
      // clear, those tables go on numbering above the highest id ever used; they do not restart at
      // 1.
      _db.execSQL("DELETE FROM `study_list`");
      _db.execSQL("DELETE FROM `lesson_study`");
      _db.execSQL("DELETE FROM `question_study`");
      _db.execSQL("DELETE FROM `answer_study`");
      _db.execSQL("DELETE FROM `characteristic_study`");
      _db.execSQL("DELETE FROM `whatDo_study`");
      _db.execSQL("DELETE FROM `do_study`");
      _db.execSQL("DELETE FROM `resolution_study`");
      _db.execSQL("DELETE FROM `additional_study`");
      _db.execSQL("DELETE FROM `intro_list`");
      _db.execSQL("DELETE FROM `intro_info`");
      _db.execSQL("DELETE FROM `characteristic_info_study`");
      _db.execSQL("DELETE FROM `extra_study`");
      _db.execSQL("DELETE FROM `video_jov_collection`");
      _db.execSQL("DELETE FROM `video_data`");
      _db.execSQL("DELETE FROM `audio_data`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always closed before the maintenance
      // steps below.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes back into the main database file. The returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped when the caller still
      // has an outer transaction open. Otherwise VACUUM rebuilds the file to reclaim the space
      // freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports as required. The
   * base class checks these against the type converters supplied through the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StudyLessonDao.class, StudyLessonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IntroLessonDao.class, IntroLessonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MultimediaDao.class, MultimediaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared here, so each call returns a new, empty set.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so no automatic migrations come from this class. Moving between schema
   * versions relies on migrations or destructive fallback configured on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  /**
   * Double-checked lazy creation. The unsynchronized read returns the cached DAO cheaply once it
   * is set, and the second null check inside the lock stops two racing threads from each building
   * one.
   */
  @Override
  public StudyLessonDao getStudyLessonDAO() {
    if (_studyLessonDao != null) {
      return _studyLessonDao;
    } else {
      synchronized(this) {
        if(_studyLessonDao == null) {
          // The DAO receives this database instance and runs its queries against it.
          _studyLessonDao = new StudyLessonDao_Impl(this);
        }
        return _studyLessonDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getStudyLessonDAO, locked on this same database object, so the
   * first creation of any of the three DAOs waits for any other one already in progress.
   */
  @Override
  public IntroLessonDao getIntroLessonDao() {
    if (_introLessonDao != null) {
      return _introLessonDao;
    } else {
      synchronized(this) {
        if(_introLessonDao == null) {
          _introLessonDao = new IntroLessonDao_Impl(this);
        }
        return _introLessonDao;
      }
    }
  }

  /**
   * After the first call, every call on this database instance returns the same
   * MultimediaDao_Impl, built under the shared lock.
   */
  @Override
  public MultimediaDao getMultimediaDao() {
    if (_multimediaDao != null) {
      return _multimediaDao;
    } else {
      synchronized(this) {
        if(_multimediaDao == null) {
          _multimediaDao = new MultimediaDao_Impl(this);
        }
        return _multimediaDao;
      }
    }
  }
}
