/*
 * Contract for storing, deleting, clearing and listing EcuCommand records.
 */
package app.ecu.dao;

import entity.EcuCommand;

import java.util.List;

public interface CommandDao {
    void insert(EcuCommand... commands);

    void delete(EcuCommand... commands);

    void deleteAll();

    List<EcuCommand> getAll();

}
