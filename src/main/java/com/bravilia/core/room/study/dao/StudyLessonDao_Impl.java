/*
 * Implements StudyLessonDao on a RoomDatabase over two tables. study_list holds a record whose
 * lesson list is stored as text through DataTypeConverter. That record is written with INSERT OR
 * REPLACE, cleared with a blocking delete and read back as its first row. lesson_study is only
 * read, blocking, either whole or by lessonNumber, and one private mapper rebuilds each row from
 * its text columns and the answered integer. Suspend calls go through CoroutinesRoom.execute,
 * while blocking ones run on the calling thread after Room checks that no suspending transaction
 * is in progress.
 */
package com.bravilia.core.room.study.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bravilia.core.room.study.entity.AdditionalEntity;
import com.bravilia.core.room.study.entity.CharacteristicEntity;
import com.bravilia.core.room.study.entity.LessonEntity;
import com.bravilia.core.room.study.entity.QuestionEntity;
import com.bravilia.core.room.study.entity.ResolutionEntity;
import com.bravilia.core.room.study.entity.StudyEntity;
import com.bravilia.core.room.study.entity.WhatDoEntity;
import com.bravilia.core.room.util.DataTypeConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyLessonDao_Impl implements StudyLessonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StudyEntity> __insertionAdapterOfStudyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StudyLessonDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyEntity = new EntityInsertionAdapter<StudyEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `study_list` (`id`,`type`,`version`,`language`,`lessons`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final StudyEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getType());
        // The entity's versionCode is stored in the column named version and read back from it in
        // getStudy.
        statement.bindLong(3, entity.getVersionCode());
        statement.bindString(4, entity.getLanguage());
        // Null converter output is bound as SQL NULL.
        final String _tmp = DataTypeConverter.stringToLessons(entity.getLessons());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM study_list";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllLocal(final StudyEntity studyEntity,
      final Continuation<? super Unit> $completion) {
    // true runs the insert in Room's transaction context; if insert throws,
    // setTransactionSuccessful is skipped and the row change rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudyEntity.insert(studyEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateStudy(final StudyEntity studyEntity,
      final Continuation<? super Unit> $completion) {
    // The same INSERT OR REPLACE as insertAllLocal.
    return insertAllLocal(studyEntity, $completion);
  }

  @Override
  public void deleteAll() {
    // Blocking: not allowed inside a suspending transaction; it runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The compiled DELETE is returned for reuse even when the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object getStudy(final Continuation<? super StudyEntity> $completion) {
    // Reads only the first row; an empty table yields null, and with several rows the query does
    // not fix which comes first.
    final String _sql = "SELECT * FROM study_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StudyEntity>() {
      @Override
      public StudyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLessons = CursorUtil.getColumnIndexOrThrow(_cursor, "lessons");
          final StudyEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final List<LessonEntity> _tmpLessons;
            final String _tmp;
            // A NULL lessons column reaches the converter as null.
            if (_cursor.isNull(_cursorIndexOfLessons)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLessons);
            }
            _tmpLessons = DataTypeConverter.lessonToList(_tmp);
            // Arguments follow the constructor order: id, type, versionCode, language, lessons.
            _result = new StudyEntity(_tmpId,_tmpType,_tmpVersionCode,_tmpLanguage,_tmpLessons);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<LessonEntity> getAllLessons() {
    // Reads lesson_study, not study_list; the lessons stored inside a study_list row are not
    // consulted here.
    final String _sql = "SELECT * FROM lesson_study";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; an empty table returns an empty list, never null.
      final List<LessonEntity> _result = new ArrayList<LessonEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comBraviliaCoreRoomStudyEntityLessonEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LessonEntity getLessonByNumber(final String number) {
    final String _sql = "SELECT * FROM lesson_study WHERE lessonNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number binds NULL, and lessonNumber = NULL matches no row in SQL, so the result is
    // then null.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LessonEntity _result;
      // First match only; two rows with lessonNumber "3" return whichever the database yields
      // first.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comBraviliaCoreRoomStudyEntityLessonEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: DataTypeConverter is called through static methods, not supplied as an instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row, so the caller must have moved it onto a row. Column indexes are
  // looked up again on every call, and a missing column throws.
  private LessonEntity __entityCursorConverter_comBraviliaCoreRoomStudyEntityLessonEntity(
      final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfLessonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "lessonNumber");
    final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(cursor, "lessonType");
    // versionCode is read from the column named iversionCode.
    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "iversionCode");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(cursor, "questions");
    final int _cursorIndexOfCharacteristics = CursorUtil.getColumnIndexOrThrow(cursor, "characteristics");
    final int _cursorIndexOfWhatDo = CursorUtil.getColumnIndexOrThrow(cursor, "whatDo");
    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
    final int _cursorIndexOfAdditional = CursorUtil.getColumnIndexOrThrow(cursor, "additional");
    final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(cursor, "answered");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpLessonNumber = cursor.getString(_cursorIndexOfLessonNumber);
    final String _tmpLessonType = cursor.getString(_cursorIndexOfLessonType);
    final int _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
    final String _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    final String _tmpSignature = cursor.getString(_cursorIndexOfSignature);
    // Each text column is passed to its DataTypeConverter method as null when NULL, otherwise as
    // its string.
    final List<QuestionEntity> _tmpQuestions = DataTypeConverter.questionToList(
        cursor.isNull(_cursorIndexOfQuestions) ? null : cursor.getString(_cursorIndexOfQuestions));
    final List<CharacteristicEntity> _tmpCharacteristics = DataTypeConverter.stringToCharacteristic(
        cursor.isNull(_cursorIndexOfCharacteristics) ? null : cursor.getString(_cursorIndexOfCharacteristics));
    final WhatDoEntity _tmpWhatDo = DataTypeConverter.stringToWhatDo(
        cursor.isNull(_cursorIndexOfWhatDo) ? null : cursor.getString(_cursorIndexOfWhatDo));
    final ResolutionEntity _tmpResolution = DataTypeConverter.stringToResolution(
        cursor.isNull(_cursorIndexOfResolution) ? null : cursor.getString(_cursorIndexOfResolution));
    final AdditionalEntity _tmpAdditional = DataTypeConverter.stringToAdditional(
        cursor.isNull(_cursorIndexOfAdditional) ? null : cursor.getString(_cursorIndexOfAdditional));
    // Any nonzero value counts as answered: 1 or 2 give true, 0 gives false.
    final boolean _tmpIsAnswered = cursor.getInt(_cursorIndexOfIsAnswered) != 0;
    return new LessonEntity(_tmpId,_tmpLessonNumber,_tmpLessonType,_tmpVersionCode,_tmpTitle,_tmpSignature,_tmpQuestions,_tmpCharacteristics,_tmpWhatDo,_tmpResolution,_tmpAdditional,_tmpIsAnswered);
  }
}
