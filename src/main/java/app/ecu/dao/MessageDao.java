package app.ecu.dao;

import io.reactivex.Flowable;

import entity.EcuCommandEntity;

import java.util.List;

/**
 * The getters return Flowable wrappers instead of plain lists, unlike CommandDao.
 */
public interface MessageDao {
    void insert(EcuCommandEntity... messages);

    void delete(EcuCommandEntity... messages);

    void deleteAll();

    Flowable<List<EcuCommandEntity>> getAll();

    Flowable<List<EcuCommandEntity>> getBySharedDeviceId(String sharedDeviceId);
}
