/*
 * Maps UserEntity objects to rows of a SQLite table keyed by the long userId, and maps rows back
 * to objects. Properties gives each field an ordinal and a column name. The column order in
 * createTable, the 1-based bind positions in both bindValues overloads and the 0-based cursor
 * offsets in both readEntity methods all follow that same ordinal order, so adding or moving a
 * field means changing all of them together. The four SchoolEntity fields are stored as TEXT
 * through converter instances. The greenDAO base class calls these hooks when it inserts, loads,
 * refreshes and updates entities.
 */
package com.selronex.emd.user.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selronex.emd.login.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY".

*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * createTable and dropTable write the table name out literally instead of using this constant,
     * so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * this is the only property flagged as primary key, and its column is "_id" rather than an
         * upper-cased field name.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property UserHeadImg = new Property(3, String.class, "userHeadImg", false, "USER_HEAD_IMG");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property UserDes = new Property(6, String.class, "userDes", false, "USER_DES");
        public final static Property HomeCity = new Property(7, String.class, "homeCity", false, "HOME_CITY");
        public final static Property StudentId = new Property(8, String.class, "studentId", false, "STUDENT_ID");
        public final static Property StuName = new Property(9, String.class, "stuName", false, "STU_NAME");
        public final static Property StuGrade = new Property(10, String.class, "stuGrade", false, "STU_GRADE");
        public final static Property Resume = new Property(11, String.class, "resume", false, "RESUME");
        /**
         * Properties with int, long or boolean types map to NOT NULL columns, because a primitive
         * field has no null to store; the boolean YouFollow is kept in an INTEGER column as 0 or
         * 1.
         */
        public final static Property FollowNum = new Property(12, int.class, "followNum", false, "FOLLOW_NUM");
        public final static Property FollowingNum = new Property(13, int.class, "followingNum", false, "FOLLOWING_NUM");
        public final static Property CourseOrderNum = new Property(14, int.class, "courseOrderNum", false, "COURSE_ORDER_NUM");
        public final static Property Birthday = new Property(15, long.class, "birthday", false, "BIRTHDAY");
        public final static Property YouFollow = new Property(16, boolean.class, "youFollow", false, "YOU_FOLLOW");
        public final static Property LecturerId = new Property(17, String.class, "lecturerId", false, "LECTURER_ID");
        public final static Property StuSchool = new Property(18, String.class, "stuSchool", false, "STU_SCHOOL");
        public final static Property StuMajor = new Property(19, String.class, "stuMajor", false, "STU_MAJOR");
        /**
         * School, Faculty, Major and Classroom are declared as String.class even though the entity
         * holds SchoolEntity objects, because the column holds the converter's text; query
         * conditions built on these properties compare against that text.
         */
        public final static Property School = new Property(20, String.class, "school", false, "SCHOOL");
        public final static Property Faculty = new Property(21, String.class, "faculty", false, "FACULTY");
        public final static Property Major = new Property(22, String.class, "major", false, "MAJOR");
        public final static Property Classroom = new Property(23, String.class, "classroom", false, "CLASSROOM");
        /**
         * ChangeTime is the only column with an index, created in createTable in ascending order.
         */
        public final static Property ChangeTime = new Property(24, long.class, "changeTime", false, "CHANGE_TIME");
    }

    /**
     * Each SchoolEntity column has its own converter instance; a converter turns one SchoolEntity
     * into a String for binding and turns a column String back into a SchoolEntity when reading.
     */
    private final UserEntity.SchoolEntityConvert schoolConverter = new UserEntity.SchoolEntityConvert();
    private final UserEntity.SchoolEntityConvert facultyConverter = new UserEntity.SchoolEntityConvert();
    private final UserEntity.SchoolEntityConvert majorConverter = new UserEntity.SchoolEntityConvert();
    private final UserEntity.SchoolEntityConvert classroomConverter = new UserEntity.SchoolEntityConvert();

    /**
     * Builds the DAO from the table configuration alone, with no session passed to the base class.
     */
    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class along with the configuration.
     */
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the prefix be concatenated directly: with ifNotExists true the
        // statement starts "CREATE TABLE IF NOT EXISTS \"USER_ENTITY\"", and with false the prefix
        // is empty. The same prefix guards the index, so running this twice with true creates
        // neither the table nor the index again.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order, and that order is what readEntity's
        // offset arithmetic depends on; _id is INTEGER PRIMARY KEY, so SQLite uses it as the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"PHONE\" TEXT," + // 2: phone
                "\"USER_HEAD_IMG\" TEXT," + // 3: userHeadImg
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"TOKEN\" TEXT," + // 5: token
                "\"USER_DES\" TEXT," + // 6: userDes
                "\"HOME_CITY\" TEXT," + // 7: homeCity
                "\"STUDENT_ID\" TEXT," + // 8: studentId
                "\"STU_NAME\" TEXT," + // 9: stuName
                "\"STU_GRADE\" TEXT," + // 10: stuGrade
                "\"RESUME\" TEXT," + // 11: resume
                "\"FOLLOW_NUM\" INTEGER NOT NULL ," + // 12: followNum
                "\"FOLLOWING_NUM\" INTEGER NOT NULL ," + // 13: followingNum
                "\"COURSE_ORDER_NUM\" INTEGER NOT NULL ," + // 14: courseOrderNum
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 15: birthday
                "\"YOU_FOLLOW\" INTEGER NOT NULL ," + // 16: youFollow
                "\"LECTURER_ID\" TEXT," + // 17: lecturerId
                "\"STU_SCHOOL\" TEXT," + // 18: stuSchool
                "\"STU_MAJOR\" TEXT," + // 19: stuMajor
                "\"SCHOOL\" TEXT," + // 20: school
                "\"FACULTY\" TEXT," + // 21: faculty
                "\"MAJOR\" TEXT," + // 22: major
                "\"CLASSROOM\" TEXT," + // 23: classroom
                "\"CHANGE_TIME\" INTEGER NOT NULL );"); // 24: changeTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_ENTITY_CHANGE_TIME ON \"USER_ENTITY\"" +
                " (\"CHANGE_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this runs "DROP TABLE IF EXISTS \"USER_ENTITY\""; with false,
        // dropping a missing table makes execSQL fail. Dropping the table also removes its
        // CHANGE_TIME index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Null string and SchoolEntity fields are skipped rather than bound. SQLite keeps bindings
        // across executions until they are cleared, so without this reset a reused statement would
        // write the previous entity's value into those slots instead of NULL.
        stmt.clearBindings();
        // Bind positions are 1-based, so each field's position is its Properties ordinal plus one:
        // userId at ordinal 0 binds to 1, and changeTime at ordinal 24 binds to 25.
        stmt.bindLong(1, entity.getUserId());
 
        // A null string leaves position 2 unbound, which stores SQL NULL, and readEntity turns
        // that back into null.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String userHeadImg = entity.getUserHeadImg();
        if (userHeadImg != null) {
            stmt.bindString(4, userHeadImg);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String userDes = entity.getUserDes();
        if (userDes != null) {
            stmt.bindString(7, userDes);
        }
 
        String homeCity = entity.getHomeCity();
        if (homeCity != null) {
            stmt.bindString(8, homeCity);
        }
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(9, studentId);
        }
 
        String stuName = entity.getStuName();
        if (stuName != null) {
            stmt.bindString(10, stuName);
        }
 
        String stuGrade = entity.getStuGrade();
        if (stuGrade != null) {
            stmt.bindString(11, stuGrade);
        }
 
        String resume = entity.getResume();
        if (resume != null) {
            stmt.bindString(12, resume);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(13, entity.getFollowNum());
        stmt.bindLong(14, entity.getFollowingNum());
        stmt.bindLong(15, entity.getCourseOrderNum());
        stmt.bindLong(16, entity.getBirthday());
        // The boolean is stored as a number, with true written as 1 and false as 0.
        stmt.bindLong(17, entity.getYouFollow() ? 1L: 0L);
 
        String lecturerId = entity.getLecturerId();
        if (lecturerId != null) {
            stmt.bindString(18, lecturerId);
        }
 
        String stuSchool = entity.getStuSchool();
        if (stuSchool != null) {
            stmt.bindString(19, stuSchool);
        }
 
        String stuMajor = entity.getStuMajor();
        if (stuMajor != null) {
            stmt.bindString(20, stuMajor);
        }
 
        // The null check runs before conversion, so the converter is never called with null and a
        // missing SchoolEntity is stored as SQL NULL.
        SchoolEntity school = entity.getSchool();
        if (school != null) {
            stmt.bindString(21, schoolConverter.convertToDatabaseValue(school));
        }
 
        SchoolEntity faculty = entity.getFaculty();
        if (faculty != null) {
            stmt.bindString(22, facultyConverter.convertToDatabaseValue(faculty));
        }
 
        SchoolEntity major = entity.getMajor();
        if (major != null) {
            stmt.bindString(23, majorConverter.convertToDatabaseValue(major));
        }
 
        SchoolEntity classroom = entity.getClassroom();
        if (classroom != null) {
            stmt.bindString(24, classroomConverter.convertToDatabaseValue(classroom));
        }
        // changeTime is the last column, at position 25, which matches the 25 columns in
        // createTable.
        stmt.bindLong(25, entity.getChangeTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement; any
     * change to positions or null handling has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must not keep
        // an earlier entity's values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String userHeadImg = entity.getUserHeadImg();
        if (userHeadImg != null) {
            stmt.bindString(4, userHeadImg);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String userDes = entity.getUserDes();
        if (userDes != null) {
            stmt.bindString(7, userDes);
        }
 
        String homeCity = entity.getHomeCity();
        if (homeCity != null) {
            stmt.bindString(8, homeCity);
        }
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(9, studentId);
        }
 
        String stuName = entity.getStuName();
        if (stuName != null) {
            stmt.bindString(10, stuName);
        }
 
        String stuGrade = entity.getStuGrade();
        if (stuGrade != null) {
            stmt.bindString(11, stuGrade);
        }
 
        String resume = entity.getResume();
        if (resume != null) {
            stmt.bindString(12, resume);
        }
        stmt.bindLong(13, entity.getFollowNum());
        stmt.bindLong(14, entity.getFollowingNum());
        stmt.bindLong(15, entity.getCourseOrderNum());
        stmt.bindLong(16, entity.getBirthday());
        stmt.bindLong(17, entity.getYouFollow() ? 1L: 0L);
 
        String lecturerId = entity.getLecturerId();
        if (lecturerId != null) {
            stmt.bindString(18, lecturerId);
        }
 
        String stuSchool = entity.getStuSchool();
        if (stuSchool != null) {
            stmt.bindString(19, stuSchool);
        }
 
        String stuMajor = entity.getStuMajor();
        if (stuMajor != null) {
            stmt.bindString(20, stuMajor);
        }
 
        SchoolEntity school = entity.getSchool();
        if (school != null) {
            stmt.bindString(21, schoolConverter.convertToDatabaseValue(school));
        }
 
        SchoolEntity faculty = entity.getFaculty();
        if (faculty != null) {
            stmt.bindString(22, facultyConverter.convertToDatabaseValue(faculty));
        }
 
        SchoolEntity major = entity.getMajor();
        if (major != null) {
            stmt.bindString(23, majorConverter.convertToDatabaseValue(major));
        }
 
        SchoolEntity classroom = entity.getClassroom();
        if (classroom != null) {
            stmt.bindString(24, classroomConverter.convertToDatabaseValue(classroom));
        }
        stmt.bindLong(25, entity.getChangeTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; its column is NOT
        // NULL, so it is read directly without an isNull check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and field ordinal i is
        // read from offset + i; with offset 0, phone comes from column 2. The arguments must
        // follow UserEntity's constructor parameter order. Nullable columns are checked with
        // isNull first, and youFollow is read as a short that is true when non-zero.
        UserEntity entity = new UserEntity( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userHeadImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userDes
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // homeCity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // studentId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // stuName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // stuGrade
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // resume
            cursor.getInt(offset + 12), // followNum
            cursor.getInt(offset + 13), // followingNum
            cursor.getInt(offset + 14), // courseOrderNum
            cursor.getLong(offset + 15), // birthday
            cursor.getShort(offset + 16) != 0, // youFollow
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lecturerId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // stuSchool
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // stuMajor
            cursor.isNull(offset + 20) ? null : schoolConverter.convertToEntityProperty(cursor.getString(offset + 20)), // school
            cursor.isNull(offset + 21) ? null : facultyConverter.convertToEntityProperty(cursor.getString(offset + 21)), // faculty
            cursor.isNull(offset + 22) ? null : majorConverter.convertToEntityProperty(cursor.getString(offset + 22)), // major
            cursor.isNull(offset + 23) ? null : classroomConverter.convertToEntityProperty(cursor.getString(offset + 23)), // classroom
            cursor.getLong(offset + 24) // changeTime
        );
        // Returns a new instance on every call; the other readEntity overload fills an existing
        // object instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refreshes an existing object in place, using the same offset + ordinal layout as the
        // constructor-based readEntity, so the two methods must stay in step.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserHeadImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserDes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHomeCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStudentId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStuName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStuGrade(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResume(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFollowNum(cursor.getInt(offset + 12));
        entity.setFollowingNum(cursor.getInt(offset + 13));
        entity.setCourseOrderNum(cursor.getInt(offset + 14));
        entity.setBirthday(cursor.getLong(offset + 15));
        // Any non-zero stored value reads back as true, so the 1 written by bindValues becomes
        // true again.
        entity.setYouFollow(cursor.getShort(offset + 16) != 0);
        entity.setLecturerId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStuSchool(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStuMajor(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // A NULL column sets the field to null without calling the converter; otherwise the stored
        // text is turned back into a SchoolEntity.
        entity.setSchool(cursor.isNull(offset + 20) ? null : schoolConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setFaculty(cursor.isNull(offset + 21) ? null : facultyConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setMajor(cursor.isNull(offset + 22) ? null : majorConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setClassroom(cursor.isNull(offset + 23) ? null : classroomConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setChangeTime(cursor.getLong(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowId returned by the insert is the value of _id
        // itself, so copying it into userId keeps the object in line with its row.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity yields a null key; otherwise the primitive userId is boxed, so a non-null
        // entity never yields a null key.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Every call throws, so nothing that uses this DAO can depend on hasKey; getKey returns a
        // key for any non-null entity instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing rows for this entity may be updated in
        // place.
        return true;
    }
    
}
