/*
 * Stores VirtualKeyEntity rows in the virtual_key SQLite table through Room, as the concrete
 * implementation of VirtualKeyDao. The constructor sets up four statement holders: an
 * insert-or-replace, a delete matched on id plus online flag, an update matched on the same pair,
 * and a delete-all. Each write method runs its work in its own transaction, so a batch either
 * commits or rolls back as a whole. Read methods bind arguments into a pooled RoomSQLiteQuery,
 * copy each cursor row column by column into a new entity, and then close the cursor. Dates are
 * stored as epoch milliseconds and booleans as 1 or 0, and observeAll hands a reusable query to
 * RxRoom, which runs it again whenever the table changes.
 */
package app.ecu.dao;

import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import converter.DateConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.VirtualKeyEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write method follows the same sequence: begin, do the work, mark the transaction
 * successful, and end it in finally. If an exception is thrown mid-batch, setTransactionSuccessful
 * is skipped and endTransaction rolls back everything done so far.
 */
public final class VirtualKeyDao2 extends VirtualKeyDao {
    private final DateConverters converters = new DateConverters();
    /**
     * Shared by all adapters and queries; its transactions group each batch, and its change
     * tracking is what makes observeAll emit again.
     */
    private final RoomDatabase database;
    /**
     * Writes full rows with INSERT OR REPLACE, so inserting an entity that clashes with an
     * existing unique key removes the old row and stores the new one instead of failing.
     */
    private final EntityInsertionAdapter<VirtualKeyEntity> insertionAdapter;
    /**
     * Deletes by the pair of id and online flag; an entity whose pair matches no row deletes
     * nothing and raises no error.
     */
    private final EntityDeletionOrUpdateAdapter<VirtualKeyEntity> deletionAdapter;
    /**
     * Overwrites all 19 columns of the row matched by id and online flag; a constraint violation
     * aborts the statement with an exception.
     */
    private final EntityDeletionOrUpdateAdapter<VirtualKeyEntity> updateAdapter;
    /**
     * Parameterless delete-all whose compiled statement is cached; acquire hands it out and
     * release returns it, so every acquire needs a matching release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public VirtualKeyDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds entity fields to the 19 placeholders in column order. Indices are 1-based and must
        // line up with the column list in createQuery, so adding a column means extending both in
        // step.
        this.insertionAdapter = new EntityInsertionAdapter<VirtualKeyEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // With REPLACE conflict resolution, a second insert with the same key overwrites
                // the stored row, which lets insert act as an upsert.
                return "INSERT OR REPLACE INTO `virtual_key` (`id`,`shared_device_id`,`bluetooth_name`,`ecu_message_version`,`vk_version`,`serial_number`,`validity_start_date`,`validity_end_date`,`interval_start_date`,`interval_end_date`,`flag_client_device_public_key_online`,`client_device_actions_allowed`,`client_device_number_of_actions_allowed`,`shared_device_public_key`,`shared_device_module_type`,`signature_middleware`,`service_uuid`,`device_filter_key`,`slotId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, VirtualKeyEntity virtualKeyEntity) {
                if (virtualKeyEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, virtualKeyEntity.getId());
                }
                if (virtualKeyEntity.getSharedDeviceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, virtualKeyEntity.getSharedDeviceId());
                }
                if (virtualKeyEntity.getBluetoothName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, virtualKeyEntity.getBluetoothName());
                }
                // Indices 4 to 6 take long values bound without any null check.
                statement.bindLong(4, virtualKeyEntity.getEcuMessageVersion());
                statement.bindLong(5, virtualKeyEntity.getVkVersion());
                statement.bindLong(6, virtualKeyEntity.getSerialNumber());
                DateConverters validityStartConverters = VirtualKeyDao2.this.converters;
                Date validityStartDate = virtualKeyEntity.getValidityStartDate();
                // Declared up front and left null; it is set below only when the interval end date
                // is present, so a missing date binds NULL at index 10.
                Long intervalEndMillis = null;
                // Dates are stored as milliseconds since the epoch: new Date(1500) binds 1500, and
                // a null date binds NULL rather than 0.
                Long validityStartMillis = validityStartDate == null ? null : Long.valueOf(validityStartDate.getTime());
                if (validityStartMillis == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, validityStartMillis.longValue());
                }
                DateConverters validityEndConverters = VirtualKeyDao2.this.converters;
                Date validityEndDate = virtualKeyEntity.getValidityEndDate();
                // Validity end uses the same millisecond encoding, at index 8.
                Long validityEndMillis = validityEndDate == null ? null : Long.valueOf(validityEndDate.getTime());
                if (validityEndMillis == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, validityEndMillis.longValue());
                }
                DateConverters intervalStartConverters = VirtualKeyDao2.this.converters;
                Date intervalStartDate = virtualKeyEntity.getIntervalStartDate();
                // Interval start uses the same encoding, at index 9.
                Long intervalStartMillis = intervalStartDate == null ? null : Long.valueOf(intervalStartDate.getTime());
                if (intervalStartMillis == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, intervalStartMillis.longValue());
                }
                DateConverters intervalEndConverters = VirtualKeyDao2.this.converters;
                Date intervalEndDate = virtualKeyEntity.getIntervalEndDate();
                if (intervalEndDate != null) {
                    intervalEndMillis = Long.valueOf(intervalEndDate.getTime());
                }
                if (intervalEndMillis == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, intervalEndMillis.longValue());
                }
                // Booleans are stored as 1 for true and 0 for false; the readers treat any
                // non-zero value as true.
                statement.bindLong(11, virtualKeyEntity.isClientDevicePublicKeyOnline() ? 1 : 0);
                if (virtualKeyEntity.getClientDeviceActionsAllowed() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, virtualKeyEntity.getClientDeviceActionsAllowed());
                }
                // The int count widens to long without loss.
                statement.bindLong(13, (long) virtualKeyEntity.getClientDeviceNumberOfActionsAllowed());
                if (virtualKeyEntity.getSharedDevicePublicKey() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, virtualKeyEntity.getSharedDevicePublicKey());
                }
                if (virtualKeyEntity.getSharedDeviceModuleType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, virtualKeyEntity.getSharedDeviceModuleType());
                }
                if (virtualKeyEntity.getSignatureMiddleware() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, virtualKeyEntity.getSignatureMiddleware());
                }
                if (virtualKeyEntity.getServiceUuid() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, virtualKeyEntity.getServiceUuid());
                }
                if (virtualKeyEntity.getDeviceFilterKey() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, virtualKeyEntity.getDeviceFilterKey());
                }
                // slotId is a nullable Integer, so NULL and 0 stay distinct in storage.
                if (virtualKeyEntity.getSlotId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long) virtualKeyEntity.getSlotId().intValue());
                }
            }
        };
        // Binds only the id and online flag; every other field of the passed entity is ignored
        // when deleting.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VirtualKeyEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // A row is removed only when both its id and its online flag equal the entity's; a
                // matching id alone is not enough.
                return "DELETE FROM `virtual_key` WHERE `id` = ? AND `flag_client_device_public_key_online` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, VirtualKeyEntity virtualKeyEntity) {
                // A null id binds NULL, and since id = NULL is never true in SQL, such an entity
                // deletes nothing.
                if (virtualKeyEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, virtualKeyEntity.getId());
                }
                // The flag is bound as 1 or 0 to match the stored encoding; an entity carrying the
                // other flag value leaves the row in place.
                statement.bindLong(2, virtualKeyEntity.isClientDevicePublicKeyOnline() ? 1 : 0);
            }
        };
        // Binds 21 parameters: 1 to 19 are the new column values in the same order as the insert
        // binder, and 20 and 21 repeat the id and flag for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<VirtualKeyEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // UPDATE OR ABORT throws on a constraint violation; in update() that exception
                // escapes before setTransactionSuccessful, so the whole batch is rolled back.
                return "UPDATE OR ABORT `virtual_key` SET `id` = ?,`shared_device_id` = ?,`bluetooth_name` = ?,`ecu_message_version` = ?,`vk_version` = ?,`serial_number` = ?,`validity_start_date` = ?,`validity_end_date` = ?,`interval_start_date` = ?,`interval_end_date` = ?,`flag_client_device_public_key_online` = ?,`client_device_actions_allowed` = ?,`client_device_number_of_actions_allowed` = ?,`shared_device_public_key` = ?,`shared_device_module_type` = ?,`signature_middleware` = ?,`service_uuid` = ?,`device_filter_key` = ?,`slotId` = ? WHERE `id` = ? AND `flag_client_device_public_key_online` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, VirtualKeyEntity virtualKeyEntity) {
                // Binding order must follow the SET list in createQuery exactly; a shifted index
                // writes values into the wrong columns with no error whenever the types happen to
                // fit.
                if (virtualKeyEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, virtualKeyEntity.getId());
                }
                if (virtualKeyEntity.getSharedDeviceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, virtualKeyEntity.getSharedDeviceId());
                }
                if (virtualKeyEntity.getBluetoothName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, virtualKeyEntity.getBluetoothName());
                }
                // These longs and the date and flag encodings below match the insert binder, so
                // both binders must change together.
                statement.bindLong(4, virtualKeyEntity.getEcuMessageVersion());
                statement.bindLong(5, virtualKeyEntity.getVkVersion());
                statement.bindLong(6, virtualKeyEntity.getSerialNumber());
                DateConverters validityStartConverters = VirtualKeyDao2.this.converters;
                Date validityStartDate = virtualKeyEntity.getValidityStartDate();
                Long intervalEndMillis = null;
                Long validityStartMillis = validityStartDate == null ? null : Long.valueOf(validityStartDate.getTime());
                if (validityStartMillis == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, validityStartMillis.longValue());
                }
                DateConverters validityEndConverters = VirtualKeyDao2.this.converters;
                Date validityEndDate = virtualKeyEntity.getValidityEndDate();
                Long validityEndMillis = validityEndDate == null ? null : Long.valueOf(validityEndDate.getTime());
                if (validityEndMillis == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, validityEndMillis.longValue());
                }
                DateConverters intervalStartConverters = VirtualKeyDao2.this.converters;
                Date intervalStartDate = virtualKeyEntity.getIntervalStartDate();
                Long intervalStartMillis = intervalStartDate == null ? null : Long.valueOf(intervalStartDate.getTime());
                if (intervalStartMillis == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, intervalStartMillis.longValue());
                }
                DateConverters intervalEndConverters = VirtualKeyDao2.this.converters;
                Date intervalEndDate = virtualKeyEntity.getIntervalEndDate();
                if (intervalEndDate != null) {
                    intervalEndMillis = Long.valueOf(intervalEndDate.getTime());
                }
                if (intervalEndMillis == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, intervalEndMillis.longValue());
                }
                // The flag written back here is the same value used in the WHERE clause at index
                // 21, so an update never moves a row between flag values.
                statement.bindLong(11, virtualKeyEntity.isClientDevicePublicKeyOnline() ? 1 : 0);
                if (virtualKeyEntity.getClientDeviceActionsAllowed() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, virtualKeyEntity.getClientDeviceActionsAllowed());
                }
                statement.bindLong(13, (long) virtualKeyEntity.getClientDeviceNumberOfActionsAllowed());
                if (virtualKeyEntity.getSharedDevicePublicKey() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, virtualKeyEntity.getSharedDevicePublicKey());
                }
                if (virtualKeyEntity.getSharedDeviceModuleType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, virtualKeyEntity.getSharedDeviceModuleType());
                }
                if (virtualKeyEntity.getSignatureMiddleware() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, virtualKeyEntity.getSignatureMiddleware());
                }
                if (virtualKeyEntity.getServiceUuid() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, virtualKeyEntity.getServiceUuid());
                }
                if (virtualKeyEntity.getDeviceFilterKey() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, virtualKeyEntity.getDeviceFilterKey());
                }
                if (virtualKeyEntity.getSlotId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long) virtualKeyEntity.getSlotId().intValue());
                }
                // The WHERE clause uses the entity's current id and flag. If either is changed on
                // the object before update, the statement targets the row with the new pair, not
                // the row it was loaded from. Example: an entity loaded with flag false and then
                // set to true updates only a row whose flag is already true.
                if (virtualKeyEntity.getId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, virtualKeyEntity.getId());
                }
                statement.bindLong(21, virtualKeyEntity.isClientDevicePublicKeyOnline() ? 1 : 0);
            }
        };
        // Has no parameters, so the same compiled statement is reused without rebinding.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM virtual_key";
            }
        };
    }

    /**
     * Reports no required type-converter classes; dates are converted inline in the binders and
     * row mappers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final void insert(VirtualKeyEntity... virtualKeyEntityArr) {
        // Room throws IllegalStateException here if a suspending transaction is active on this
        // thread, which keeps this blocking call out of one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter reuses one compiled statement and binds and executes it once per
            // element. An empty array still opens and commits an empty transaction.
            this.insertionAdapter.insert(virtualKeyEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final VirtualKeyEntity getByIdAndOnlineFlag(String id, boolean online) {
        Long validityStartMillis;
        VirtualKeyEntity result;
        // Takes a pooled query sized for two arguments; it must be released, which the finally
        // block does after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM virtual_key WHERE id = ? AND flag_client_device_public_key_online = ? LIMIT 1", 2);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // false binds 0 and true binds 1, matching how the binders store the flag.
        query.bindLong(2, online ? 1 : 0);
        this.database.assertNotSuspendingTransaction();
        // Runs on the calling thread, without copying the cursor and without a cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up by name once before any row is read; a missing column
            // throws IllegalArgumentException instead of reading the wrong one.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sharedDeviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_id");
            int bluetoothNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bluetooth_name");
            int ecuMessageVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ecu_message_version");
            int vkVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vk_version");
            int serialNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serial_number");
            int validityStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity_start_date");
            int validityEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity_end_date");
            int intervalStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interval_start_date");
            int intervalEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interval_end_date");
            int onlineFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flag_client_device_public_key_online");
            int actionsAllowedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_device_actions_allowed");
            int numberOfActionsAllowedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_device_number_of_actions_allowed");
            int sharedDevicePublicKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_public_key");
            int moduleTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_module_type");
            int signatureMiddlewareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "signature_middleware");
            int serviceUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "service_uuid");
            int deviceFilterKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_filter_key");
            int slotIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "slotId");
            // LIMIT 1 together with moveToFirst means only the first matching row is mapped; an
            // empty cursor falls through to null.
            if (cursor.moveToFirst()) {
                VirtualKeyEntity entity = new VirtualKeyEntity();
                entity.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                entity.setSharedDeviceId(cursor.isNull(sharedDeviceIdColumn) ? null : cursor.getString(sharedDeviceIdColumn));
                entity.setBluetoothName(cursor.isNull(bluetoothNameColumn) ? null : cursor.getString(bluetoothNameColumn));
                // These three columns are read as plain longs with no null check.
                entity.setEcuMessageVersion(cursor.getLong(ecuMessageVersionColumn));
                entity.setVkVersion(cursor.getLong(vkVersionColumn));
                entity.setSerialNumber(cursor.getLong(serialNumberColumn));
                // A NULL date column becomes a null Date; otherwise the stored milliseconds become
                // a Date again, so a stored 1500 reads back equal to new Date(1500).
                if (cursor.isNull(validityStartDateColumn)) {
                    validityStartMillis = null;
                } else {
                    validityStartMillis = Long.valueOf(cursor.getLong(validityStartDateColumn));
                }
                entity.setValidityStartDate(validityStartMillis == null ? null : new Date(validityStartMillis.longValue()));
                Long validityEndMillis = cursor.isNull(validityEndDateColumn) ? null : Long.valueOf(cursor.getLong(validityEndDateColumn));
                entity.setValidityEndDate(validityEndMillis == null ? null : new Date(validityEndMillis.longValue()));
                Long intervalStartMillis = cursor.isNull(intervalStartDateColumn) ? null : Long.valueOf(cursor.getLong(intervalStartDateColumn));
                entity.setIntervalStartDate(intervalStartMillis == null ? null : new Date(intervalStartMillis.longValue()));
                Long intervalEndMillis = cursor.isNull(intervalEndDateColumn) ? null : Long.valueOf(cursor.getLong(intervalEndDateColumn));
                entity.setIntervalEndDate(intervalEndMillis == null ? null : new Date(intervalEndMillis.longValue()));
                // Any non-zero stored value maps to true, not only 1.
                entity.setClientDevicePublicKeyOnline(cursor.getInt(onlineFlagColumn) != 0);
                entity.setClientDeviceActionsAllowed(cursor.isNull(actionsAllowedColumn) ? null : cursor.getString(actionsAllowedColumn));
                entity.setClientDeviceNumberOfActionsAllowed(cursor.getInt(numberOfActionsAllowedColumn));
                entity.setSharedDevicePublicKey(cursor.isNull(sharedDevicePublicKeyColumn) ? null : cursor.getString(sharedDevicePublicKeyColumn));
                entity.setSharedDeviceModuleType(cursor.isNull(moduleTypeColumn) ? null : cursor.getString(moduleTypeColumn));
                entity.setSignatureMiddleware(cursor.isNull(signatureMiddlewareColumn) ? null : cursor.getString(signatureMiddlewareColumn));
                entity.setServiceUuid(cursor.isNull(serviceUuidColumn) ? null : cursor.getString(serviceUuidColumn));
                entity.setDeviceFilterKey(cursor.isNull(deviceFilterKeyColumn) ? null : cursor.getString(deviceFilterKeyColumn));
                // A NULL slotId stays null instead of becoming 0.
                entity.setSlotId(cursor.isNull(slotIdColumn) ? null : Integer.valueOf(cursor.getInt(slotIdColumn)));
                result = entity;
            } else {
                result = null;
            }
            return result;
        } finally {
            // Both calls run even when mapping throws, so neither the cursor nor the pooled query
            // is left open.
            cursor.close();
            query.release();
        }
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after the transaction
        // ends, inside finally, so it returns to the holder even if the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final void replaceAll(List<VirtualKeyEntity> list, List<VirtualKeyEntity> list2) {
        // Runs the inherited replaceAll inside one transaction so its effects commit together or
        // not at all. Any transactional writes it makes through this DAO open nested transactions
        // that commit only with this outer one.
        this.database.beginTransaction();
        try {
            // If the inherited logic throws, setTransactionSuccessful is skipped and
            // endTransaction rolls everything back.
            super.replaceAll(list, list2);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final void update(VirtualKeyEntity... virtualKeyEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Applies the update statement to each entity in turn. The affected-row count from
            // handleMultiple is discarded, so entities that match no row are skipped silently.
            this.updateAdapter.handleMultiple(virtualKeyEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final List<VirtualKeyEntity> getAllById(String id) {
        Long validityStartMillis;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM virtual_key WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sharedDeviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_id");
            int bluetoothNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bluetooth_name");
            int ecuMessageVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ecu_message_version");
            int vkVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vk_version");
            int serialNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serial_number");
            int validityStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity_start_date");
            int validityEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity_end_date");
            int intervalStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interval_start_date");
            int intervalEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interval_end_date");
            int onlineFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flag_client_device_public_key_online");
            int actionsAllowedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_device_actions_allowed");
            int numberOfActionsAllowedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_device_number_of_actions_allowed");
            int sharedDevicePublicKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_public_key");
            int moduleTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_module_type");
            int signatureMiddlewareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "signature_middleware");
            int serviceUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "service_uuid");
            int deviceFilterKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_filter_key");
            int slotIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "slotId");
            // Presized to the row count so adding never reallocates. moveToNext starts before the
            // first row, so the loop visits every row exactly once.
            ArrayList<VirtualKeyEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                VirtualKeyEntity virtualKeyEntity = new VirtualKeyEntity();
                virtualKeyEntity.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                virtualKeyEntity.setSharedDeviceId(cursor.isNull(sharedDeviceIdColumn) ? null : cursor.getString(sharedDeviceIdColumn));
                virtualKeyEntity.setBluetoothName(cursor.isNull(bluetoothNameColumn) ? null : cursor.getString(bluetoothNameColumn));
                virtualKeyEntity.setEcuMessageVersion(cursor.getLong(ecuMessageVersionColumn));
                virtualKeyEntity.setVkVersion(cursor.getLong(vkVersionColumn));
                virtualKeyEntity.setSerialNumber(cursor.getLong(serialNumberColumn));
                // Uses the same null-preserving date mapping as the single-row lookup: NULL stays
                // null, and milliseconds become a Date.
                if (cursor.isNull(validityStartDateColumn)) {
                    validityStartMillis = null;
                } else {
                    validityStartMillis = Long.valueOf(cursor.getLong(validityStartDateColumn));
                }
                virtualKeyEntity.setValidityStartDate(validityStartMillis == null ? null : new Date(validityStartMillis.longValue()));
                Long validityEndMillis = cursor.isNull(validityEndDateColumn) ? null : Long.valueOf(cursor.getLong(validityEndDateColumn));
                virtualKeyEntity.setValidityEndDate(validityEndMillis == null ? null : new Date(validityEndMillis.longValue()));
                Long intervalStartMillis = cursor.isNull(intervalStartDateColumn) ? null : Long.valueOf(cursor.getLong(intervalStartDateColumn));
                virtualKeyEntity.setIntervalStartDate(intervalStartMillis == null ? null : new Date(intervalStartMillis.longValue()));
                Long intervalEndMillis = cursor.isNull(intervalEndDateColumn) ? null : Long.valueOf(cursor.getLong(intervalEndDateColumn));
                virtualKeyEntity.setIntervalEndDate(intervalEndMillis == null ? null : new Date(intervalEndMillis.longValue()));
                virtualKeyEntity.setClientDevicePublicKeyOnline(cursor.getInt(onlineFlagColumn) != 0);
                virtualKeyEntity.setClientDeviceActionsAllowed(cursor.isNull(actionsAllowedColumn) ? null : cursor.getString(actionsAllowedColumn));
                virtualKeyEntity.setClientDeviceNumberOfActionsAllowed(cursor.getInt(numberOfActionsAllowedColumn));
                virtualKeyEntity.setSharedDevicePublicKey(cursor.isNull(sharedDevicePublicKeyColumn) ? null : cursor.getString(sharedDevicePublicKeyColumn));
                virtualKeyEntity.setSharedDeviceModuleType(cursor.isNull(moduleTypeColumn) ? null : cursor.getString(moduleTypeColumn));
                virtualKeyEntity.setSignatureMiddleware(cursor.isNull(signatureMiddlewareColumn) ? null : cursor.getString(signatureMiddlewareColumn));
                virtualKeyEntity.setServiceUuid(cursor.isNull(serviceUuidColumn) ? null : cursor.getString(serviceUuidColumn));
                virtualKeyEntity.setDeviceFilterKey(cursor.isNull(deviceFilterKeyColumn) ? null : cursor.getString(deviceFilterKeyColumn));
                virtualKeyEntity.setSlotId(cursor.isNull(slotIdColumn) ? null : Integer.valueOf(cursor.getInt(slotIdColumn)));
                result.add(virtualKeyEntity);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final Flowable<List<VirtualKeyEntity>> observeAll() {
        // Acquired once per observeAll call, not once per emission, and has no arguments to bind.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM virtual_key", 0);
        // false means each query runs outside a transaction; the table-name array tells Room which
        // table to watch for changes.
        return RxRoom.createFlowable(this.database, false, new String[]{"virtual_key"}, new Callable<List<VirtualKeyEntity>>() {
            @Override // java.util.concurrent.Callable
            public final List<VirtualKeyEntity> call() {
                Long validityStartMillis;
                Integer slotId;
                VirtualKeyDao2 virtualKeyDao = VirtualKeyDao2.this;
                Cursor cursor = DBUtil.query(virtualKeyDao.database, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int sharedDeviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_id");
                    int bluetoothNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bluetooth_name");
                    int ecuMessageVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ecu_message_version");
                    int vkVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vk_version");
                    int serialNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serial_number");
                    int validityStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity_start_date");
                    int validityEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validity_end_date");
                    int intervalStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interval_start_date");
                    int intervalEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interval_end_date");
                    int onlineFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flag_client_device_public_key_online");
                    int actionsAllowedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_device_actions_allowed");
                    int numberOfActionsAllowedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_device_number_of_actions_allowed");
                    int sharedDevicePublicKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_public_key");
                    int moduleTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared_device_module_type");
                    int signatureMiddlewareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "signature_middleware");
                    int serviceUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "service_uuid");
                    int deviceFilterKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_filter_key");
                    int slotIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "slotId");
                    // An empty table yields an empty list, which is still emitted to subscribers.
                    ArrayList<VirtualKeyEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        VirtualKeyEntity virtualKeyEntity = new VirtualKeyEntity();
                        virtualKeyEntity.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                        virtualKeyEntity.setSharedDeviceId(cursor.isNull(sharedDeviceIdColumn) ? null : cursor.getString(sharedDeviceIdColumn));
                        virtualKeyEntity.setBluetoothName(cursor.isNull(bluetoothNameColumn) ? null : cursor.getString(bluetoothNameColumn));
                        virtualKeyEntity.setEcuMessageVersion(cursor.getLong(ecuMessageVersionColumn));
                        virtualKeyEntity.setVkVersion(cursor.getLong(vkVersionColumn));
                        virtualKeyEntity.setSerialNumber(cursor.getLong(serialNumberColumn));
                        // A NULL date stays null, and stored milliseconds become a Date, the same
                        // as in the one-off readers.
                        if (cursor.isNull(validityStartDateColumn)) {
                            validityStartMillis = null;
                        } else {
                            validityStartMillis = Long.valueOf(cursor.getLong(validityStartDateColumn));
                        }
                        DateConverters validityStartConverters = virtualKeyDao.converters;
                        virtualKeyEntity.setValidityStartDate(validityStartMillis == null ? null : new Date(validityStartMillis.longValue()));
                        Long validityEndMillis = cursor.isNull(validityEndDateColumn) ? null : Long.valueOf(cursor.getLong(validityEndDateColumn));
                        DateConverters validityEndConverters = virtualKeyDao.converters;
                        virtualKeyEntity.setValidityEndDate(validityEndMillis == null ? null : new Date(validityEndMillis.longValue()));
                        Long intervalStartMillis = cursor.isNull(intervalStartDateColumn) ? null : Long.valueOf(cursor.getLong(intervalStartDateColumn));
                        DateConverters intervalStartConverters = virtualKeyDao.converters;
                        virtualKeyEntity.setIntervalStartDate(intervalStartMillis == null ? null : new Date(intervalStartMillis.longValue()));
                        Long intervalEndMillis = cursor.isNull(intervalEndDateColumn) ? null : Long.valueOf(cursor.getLong(intervalEndDateColumn));
                        DateConverters intervalEndConverters = virtualKeyDao.converters;
                        virtualKeyEntity.setIntervalEndDate(intervalEndMillis == null ? null : new Date(intervalEndMillis.longValue()));
                        virtualKeyEntity.setClientDevicePublicKeyOnline(cursor.getInt(onlineFlagColumn) != 0);
                        virtualKeyEntity.setClientDeviceActionsAllowed(cursor.isNull(actionsAllowedColumn) ? null : cursor.getString(actionsAllowedColumn));
                        virtualKeyEntity.setClientDeviceNumberOfActionsAllowed(cursor.getInt(numberOfActionsAllowedColumn));
                        virtualKeyEntity.setSharedDevicePublicKey(cursor.isNull(sharedDevicePublicKeyColumn) ? null : cursor.getString(sharedDevicePublicKeyColumn));
                        virtualKeyEntity.setSharedDeviceModuleType(cursor.isNull(moduleTypeColumn) ? null : cursor.getString(moduleTypeColumn));
                        virtualKeyEntity.setSignatureMiddleware(cursor.isNull(signatureMiddlewareColumn) ? null : cursor.getString(signatureMiddlewareColumn));
                        virtualKeyEntity.setServiceUuid(cursor.isNull(serviceUuidColumn) ? null : cursor.getString(serviceUuidColumn));
                        virtualKeyEntity.setDeviceFilterKey(cursor.isNull(deviceFilterKeyColumn) ? null : cursor.getString(deviceFilterKeyColumn));
                        // This explicit branch keeps a NULL slot id as null rather than 0.
                        if (cursor.isNull(slotIdColumn)) {
                            slotId = null;
                        } else {
                            slotId = Integer.valueOf(cursor.getInt(slotIdColumn));
                        }
                        virtualKeyEntity.setSlotId(slotId);
                        result.add(virtualKeyEntity);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here, because the query has to survive for later
                    // emissions.
                    cursor.close();
                }
            }

            // The query is shared by every emission, so it is released only when the callable is collected.
            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    @Override // app.ecu.dao.VirtualKeyDao
    public final void delete(VirtualKeyEntity... virtualKeyEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple reuses one compiled statement and rebinds it for each entity in the
            // array.
            this.deletionAdapter.handleMultiple(virtualKeyEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
