/*
 * Runs when Room upgrades a version-1 database and issues only CREATE statements. Every statement
 * uses IF NOT EXISTS, so tables or indexes already in the file are left as they are, rows
 * included.
 */
package yedemo;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 1 to 2: every version-2 table and index that the old file lacks is created as Room
 * would create it.
 */
public class Migration1To2 extends Migration {

    /**
     * The versions are passed in rather than fixed, so the caller decides which step this object
     * serves.
     */
    public Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Backticks quote every name, which desc needs because it is an SQL keyword.
        database.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_IDENTIFY_CODE` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `desc` TEXT, `type` TEXT, `time` INTEGER NOT NULL)");
        // Each unique index follows the name pattern index_<table>_<column> that Room gives to the
        // indexes it creates.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TABLE_IDENTIFY_CODE_uniqueId` ON `TABLE_IDENTIFY_CODE` (`uniqueId`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_USER_BEAN` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `image` TEXT, `nickName` TEXT, `token` TEXT, `phone` TEXT, `randomSeq` TEXT)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TABLE_USER_BEAN_uniqueId` ON `TABLE_USER_BEAN` (`uniqueId`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_MESSAGE_READ` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` TEXT, `mailId` TEXT, `needNotice` INTEGER NOT NULL)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TABLE_MESSAGE_READ_id` ON `TABLE_MESSAGE_READ` (`id`)");
        // TABLE_STEP_COUNT gets no index, unlike the three tables above.
        database.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_STEP_COUNT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `curDate` TEXT, `step` TEXT)");
    }
}
