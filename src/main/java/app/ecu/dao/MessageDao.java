package app.ecu.dao;

import Rd.g_2;

import app.ecu.entity.EcuCommandEntity;

import java.util.List;

/**
 * The getters return g_2 wrappers instead of plain lists, unlike CommandDao.
 */
public interface MessageDao {
    void insert(EcuCommandEntity... messages);

    void delete(EcuCommandEntity... messages);

    void deleteAll();

    g_2<List<EcuCommandEntity>> getAll();

    g_2<List<EcuCommandEntity>> getBySharedDeviceId(String sharedDeviceId);
}
