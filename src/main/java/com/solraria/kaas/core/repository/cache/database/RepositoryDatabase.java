/*
 * Declares the Room database behind the three stores, with one DAO getter for each of the
 * ecu_message, virtual_key and ecu_command tables, plus two hand-written migrations. MIGRATION_7_8
 * rebuilds ecu_message through a temporary table, so the table ends with exactly the columns id,
 * shared_device_id, serial_number and encoded_message. MIGRATION_8_9 adds two nullable interval
 * date columns to virtual_key.
 */
package com.solraria.kaas.core.repository.cache.database;

import androidx.room.RoomDatabase;

import app.ecu.dao.CommandDao;
import app.ecu.dao.MessageDao;
import app.ecu.dao.VirtualKeyDao;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RepositoryDatabase extends RoomDatabase {

	public static final androidx.room.migration.Migration MIGRATION_7_8 = new androidx.room.migration.Migration(7, 8) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			// SQLite's ALTER TABLE cannot drop or change columns, so the table is renamed, created
			// again and refilled. Any other columns of the old table go away with the dropped
			// copy.
			database.execSQL("ALTER TABLE ecu_message RENAME TO temp_ecu_message");
			database.execSQL("CREATE TABLE ecu_message(id INTEGER PRIMARY KEY NOT NULL, shared_device_id TEXT, serial_number INTEGER NOT NULL"
					+ ", encoded_message TEXT)");
			// Copies only the four listed columns; the primary key id values are carried over
			// unchanged.
			database.execSQL("INSERT INTO ecu_message(id, shared_device_id, serial_number, encoded_message) SELECT id, shared_device_id"
					+ ", serial_number, encoded_message FROM temp_ecu_message");
			database.execSQL("DROP TABLE temp_ecu_message");
		}
	};

	public static final androidx.room.migration.Migration MIGRATION_8_9 = new androidx.room.migration.Migration(8, 9) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			// The columns are added without NOT NULL, so existing rows get null in both; this
			// matches the nullable columns that schema validation expects.
			database.execSQL("ALTER TABLE virtual_key ADD COLUMN interval_start_date INTEGER");
			database.execSQL("ALTER TABLE virtual_key ADD COLUMN interval_end_date INTEGER");
		}
	};

	public abstract CommandDao getEcuMessageDao();

	public abstract VirtualKeyDao getVirtualKeyDao();

	public abstract MessageDao getEcuCommandDao();
}
