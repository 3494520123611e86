/*
 * Implements MultimediaDao on a RoomDatabase for the video_jov_collection table, with a reusable
 * INSERT OR REPLACE adapter for writes and a pooled, parameterised query for reads. Video and
 * audio lists pass into and out of their text columns through MultimediaTypeConverter, and SQL
 * NULL and a null string map to each other. Both methods are Kotlin suspend functions, seen from
 * Java with a trailing Continuation. Each hands its work to CoroutinesRoom.execute and resumes the
 * caller with the result.
 */
package com.bravilia.core.room.multimedia;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bravilia.core.room.multimedia.entity.AudioEntity;
import com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity;
import com.bravilia.core.room.multimedia.entity.VideoEntity;
import com.bravilia.core.room.util.MultimediaTypeConverter;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MultimediaDao_Impl implements MultimediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MultimediaCollectionEntity> __insertionAdapterOfMultimediaCollectionEntity;

  public MultimediaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; the statement is compiled once and bind is called for each entity
    // inserted.
    this.__insertionAdapterOfMultimediaCollectionEntity = new EntityInsertionAdapter<MultimediaCollectionEntity>(__db) {
      @Override
      protected String createQuery() {
        // On an existing id the old row is replaced: inserting id 3 twice leaves one row holding
        // the second values.
        return "INSERT OR REPLACE INTO `video_jov_collection` (`id`,`versionCode`,`lessonType`,`videos`,`audios`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final MultimediaCollectionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getVersionCode());
        statement.bindString(3, entity.getLessonType());
        // Converter output is text; a null result is bound as SQL NULL, since bindString does not
        // take null.
        final String _tmp = MultimediaTypeConverter.stringToVideos(entity.getVideos());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = MultimediaTypeConverter.stringToAudios(entity.getAudios());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object insertMeditations(final MultimediaCollectionEntity collection,
      final Continuation<? super Unit> $completion) {
    // true runs the callable in Room's transaction context; the caller suspends until it returns
    // Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMultimediaCollectionEntity.insert(collection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getJovVideosCollections(final String lessonType,
      final Continuation<? super MultimediaCollectionEntity> $completion) {
    final String _sql = "SELECT * FROM video_jov_collection WHERE lessonType = ?";
    // Pooled query with one argument slot; the finally below releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, lessonType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MultimediaCollectionEntity>() {
      @Override
      public MultimediaCollectionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name; a missing column throws instead of reading a wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonType");
          final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
          final int _cursorIndexOfAudios = CursorUtil.getColumnIndexOrThrow(_cursor, "audios");
          final MultimediaCollectionEntity _result;
          // Only the first row is used: no row for lessonType gives null, and among several rows
          // the query fixes no order.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpLessonType;
            _tmpLessonType = _cursor.getString(_cursorIndexOfLessonType);
            final List<VideoEntity> _tmpVideos;
            final String _tmp;
            // A NULL column is passed to the converter as null rather than read with getString.
            if (_cursor.isNull(_cursorIndexOfVideos)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVideos);
            }
            _tmpVideos = MultimediaTypeConverter.videosToString(_tmp);
            final List<AudioEntity> _tmpAudios;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAudios)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAudios);
            }
            _tmpAudios = MultimediaTypeConverter.audiosToString(_tmp_1);
            _result = new MultimediaCollectionEntity(_tmpId,_tmpVersionCode,_tmpLessonType,_tmpVideos,_tmpAudios);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when a column is missing or conversion throws, so nothing is left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty: MultimediaTypeConverter is called through static methods, not supplied as an instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
