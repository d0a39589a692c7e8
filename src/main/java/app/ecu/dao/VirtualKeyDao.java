package app.ecu.dao;

import entity.VirtualKeyEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Room DAO of the cached virtual keys (table virtual_key); VirtualKeyDao2 is its generated
 * implementation.
 */
public abstract class VirtualKeyDao {
    public abstract void insert(VirtualKeyEntity... virtualKeys);

    public abstract VirtualKeyEntity getByIdAndOnlineFlag(String id, boolean online);

    public abstract void deleteAll();

    public abstract void update(VirtualKeyEntity... virtualKeys);

    public abstract List<VirtualKeyEntity> getAllById(String id);

    public abstract Flowable<List<VirtualKeyEntity>> observeAll();

    public abstract void delete(VirtualKeyEntity... virtualKeys);

    /** Deletes the first list and saves the second, in one transaction (see VirtualKeyDao2). */
    public void replaceAll(List<VirtualKeyEntity> virtualKeysToDelete, List<VirtualKeyEntity> virtualKeysToSave) {
        delete(virtualKeysToDelete.toArray(new VirtualKeyEntity[0]));
        insert(virtualKeysToSave.toArray(new VirtualKeyEntity[0]));
    }
}
