/*
 * Implements IntroLessonDao on a RoomDatabase for the intro_list table: a suspend INSERT OR
 * REPLACE keyed on id, a blocking delete of every row, and a suspend read of the first row. The
 * list of intro items passes through DataTypeConverter as text, and NULL and null map to each
 * other. Writes run inside their own transaction, and every statement and cursor is returned or
 * closed in a finally block.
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
import com.bravilia.core.room.study.entity.IntroEntity;
import com.bravilia.core.room.study.entity.IntroInfoEntity;
import com.bravilia.core.room.util.DataTypeConverter;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IntroLessonDao_Impl implements IntroLessonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IntroEntity> __insertionAdapterOfIntroEntity;

  // One compiled DELETE kept for reuse; every acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IntroLessonDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIntroEntity = new EntityInsertionAdapter<IntroEntity>(__db) {
      @Override
      protected String createQuery() {
        // Replacing on id means re-inserting id 1 overwrites that row rather than adding another.
        return "INSERT OR REPLACE INTO `intro_list` (`id`,`lessonType`,`versionCode`,`language`,`allIntros`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final IntroEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLessonType());
        statement.bindLong(3, entity.getVersionCode());
        statement.bindString(4, entity.getLanguage());
        // A null text from the converter is bound as SQL NULL.
        final String _tmp = DataTypeConverter.stringToIntroInfoList(entity.getAllIntros());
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
        final String _query = "DELETE FROM intro_list";
        return _query;
      }
    };
  }

  @Override
  public Object insertIntrosAllLocal(final IntroEntity introEntity,
      final Continuation<? super Unit> $completion) {
    // true: Room runs the insert in its transaction context and resumes the caller when done.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIntroEntity.insert(introEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    // Blocking call: Room checks that it is not made from inside a suspending transaction, then it
    // runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; on an empty table it simply affects none.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Outer finally returns the statement even if beginning or ending the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object getIntros(final Continuation<? super IntroEntity> $completion) {
    // No WHERE and no ORDER BY: only the first row is read, an empty table gives null, and with
    // several rows which one returns is not fixed.
    final String _sql = "SELECT * FROM intro_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IntroEntity>() {
      @Override
      public IntroEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfAllIntros = CursorUtil.getColumnIndexOrThrow(_cursor, "allIntros");
          final IntroEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLessonType;
            _tmpLessonType = _cursor.getString(_cursorIndexOfLessonType);
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final List<IntroInfoEntity> _tmpAllIntros;
            final String _tmp;
            // A NULL allIntros column is handed to the converter as null.
            if (_cursor.isNull(_cursorIndexOfAllIntros)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAllIntros);
            }
            _tmpAllIntros = DataTypeConverter.introInfoToList(_tmp);
            _result = new IntroEntity(_tmpId,_tmpLessonType,_tmpVersionCode,_tmpLanguage,_tmpAllIntros);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and pooled query are freed even if a column is missing or the converter throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
