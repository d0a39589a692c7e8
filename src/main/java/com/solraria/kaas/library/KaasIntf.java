package com.solraria.kaas.library;

import io.reactivex.Flowable;
import io.reactivex.Single;

import android.app.Application;

import androidx.annotation.NonNull;

import ble.BleClient;

import client.KaasCommand;

import java.util.List;
import java.util.concurrent.ExecutorService;

import model.BluetoothState;
import model.ClientCommand;
import model.CommandStatus;
import model.Connection;
import model.ConnectionState;
import model.CreateVirtualKeyRequest;
import model.OpenSessionRequest;
import model.RawVehicleData;
import model.RawVehicleDataRequest;
import model.RevokeVirtualKeyRequest;
import model.RevokeVirtualKeyResult;
import model.Session;
import model.SessionRequestToken;
import model.UpdateVirtualKeyRequest;
import model.UserAuthenticationController;
import model.VehicleData;
import model.VehicleDataChangedRequest;
import model.VehicleDataInfo;
import model.VehicleDataKey;
import model.VehicleScanResult;
import model.VirtualKey;
import model.VirtualKeyRequestBuilder;

import push.PushMessage;

/**
 * This is the central class to access Kaas features.<br>
 * This class is retrieved by the library itself and should never be instanciated manually.<br>
 * Every KAAS function return a command wrapped in Observable class. <b>User must subscribe to them to
 * actually execute the command.</b> Each subscription are one time use and must be called again for
 * a new running command.
 * <table border="1" width="100%">
 *   <tr><th colspan="3"><b>KaasIntf use cases</b></th></tr>
 *   <tr>
 *     <td>To use Kaas Intf you are expected to fill request Object <br>
 *       (from the <code>model</code> package) to access data or to define the parameter of a command.</td>
 *     <td>&nbsp;</td>
 *     <td>&nbsp;</td>
 *   </tr>
 *   <tr><td>&nbsp;</td></tr>
 *   <tr><th colspan="3"><b>Configuration and Initialization functions</b></th></tr>
 *   <tr>
 *     <td><code>{@link #getUserAuthenticationController()}</code><br>
 *       <code>{@link #init(Application)}</code><br>
 *       <code>{@link #init(ConfigIntf)}</code></td>
 *     <td>&nbsp;</td>
 *     <td>&nbsp;</td>
 *   </tr>
 *   <tr><td>&nbsp;</td></tr>
 *   <tr><th colspan="3"><b>KAAS Library misc utilities </b></th></tr>
 *   <tr>
 *      <td><code>{@link #onTokenRefresh(String)}</code><br>
 *        <code>{@link #onNotificationReceive(PushMessage)}</code><br>
 *        <code>{@link #getCancelableThreadsExecutor()}</code><br>
 *        <code>{@link #clear()}</code></td>
 *      <td>&nbsp;</td>
 *      <td>&nbsp;</td>
 *   </tr>
 *   <tr><td>&nbsp;</td></tr>
 *   <tr><th colspan="3"><b>SDK Session handling </b></th></tr>
 *   <tr>
 *      <td><code>{@link #isSessionOpened()}</code><br>
 *        <code>{@link #openSession(OpenSessionRequest)}</code><br>
 *        <code>{@link #closeSession()}</code></td>
 *      <td><code>{@link #getSessionRequestToken()}</code><br>
 *        <code>{@link #createSessionRequestToken()}</code><br>&nbsp;</td>
 *      <td>&nbsp;</td>
 *   </tr>
 *   <tr><td>&nbsp;</td></tr>
 *   <tr><th colspan="3"><b>Connection and bluetooth handling </b></th></tr>
 *   <tr>
 *      <td><code>{@link #getKaasBleClient()}</code><br>
 *        <code>{@link #scan(int)}</code><br>
 *        <code>{@link #connect()}</code><br>
 *        <code>{@link #isConnected()}</code><br>
 *        <code>{@link #disconnect()}</code></td>
 *      <td><code>{@link #connectionStateChanged()}</code><br>
 *        <code>{@link #bluetoothStateChanged()}</code></td>
 *      <td>&nbsp;</td>
 *   </tr>
 *   <tr><td>&nbsp;</td></tr>
 *   <tr><th colspan="3"><b>Data and commands </b></th></tr>
 *   <tr>
 *      <td><code>{@link #getVirtualKeys()}</code><br>
 *        <code>{@link #getSelectedVirtualKey()}</code><br>
 *        <code>{@link #getVehicleData(VehicleDataKey...)}</code><br>
 *        <code>{@link #readRawVehicleData(RawVehicleDataRequest)}</code><br>
 *        <code>{@link #sendCommand(ClientCommand)}</code><br>
 *        <code>{@link #sendCommand(ClientCommand, int)}</code><br>
 *        <code>{@link #revokeVirtualKey(RevokeVirtualKeyRequest)}</code><br>
 *        <code>{@link #selectVirtualKey(VirtualKeyRequestBuilder)}</code></td>
 *      <td><code>{@link #createVirtualKey(CreateVirtualKeyRequest)}</code><br>
 *        <code>{@link #updateVirtualKey(UpdateVirtualKeyRequest)}</code><br>
 *        <code>{@link #vehicleDataChanged(VehicleDataChangedRequest)}</code></td>
 *      <td><code>{@link #discoverVehicleData()}</code></td>
 *   </tr>
 * </table>
 */
public interface KaasIntf {

  /**
   * Allows application to set params for KAAS library manually
   *
   * @param application the hosting application
   * @see ConfigIntf
   */
  void init(@NonNull Application application);

  /**
   * Allows application to initialize KAAS library
   *
   * @param configIntf it allows you to create an instance of KAAS library
   */
  void init(@NonNull ConfigIntf configIntf);

  /**
   * This is an internal method called by the library itself, the application should not interfere with
   * it.<br>
   * <b>Application should use <code> {@link ConfigIntf#enablePushNotification(push.ClientConfig)} </code>
   * to set the information for the push notifications on initialization</b>
   *
   * @see ConfigIntf
   */
  KaasCommand<Boolean, Single<Boolean>> onTokenRefresh(@NonNull String token);

  /**
   * This is an internal method called by the library itself, the application should not interface with
   * it.<br>
   * <b>Application should use <code> {@link ConfigIntf#enablePushNotification(push.ClientConfig)} </code>
   * to set the information for the push notifications on initialization </b>
   *
   * @see ConfigIntf
   */
  void onNotificationReceive(@NonNull PushMessage message);

  /**
   * Inform KAAS library whether a bluetooth connection is established and a security
   * handshake is performed with the vehicle.
   *
   * @return true if the bluetooth connection and security handshake is done, false if not
   */
  @NonNull
  KaasCommand<Boolean, Single<Boolean>> isConnected();

  /**
   * Creates a session token and needs to be communicated to the backend which in turn
   * will communicate it to the peer (remote Vehicle) that it has to create a session
   * for, using a backend/peer defined mechanism. After sending this session token to the backend
   * it's recommended to establish a bluetooth connection and use it for session initialization
   * (called session opening in KAAS SDK). During the session opening process (which is part
   * of bluetooth connection establishment) the session request token also needs to sent
   * to the vehicle using BLE.
   * <p>You need to account for connection timeouts and during that it is recommended that
   * you send this token again via BLE. The cost of that is that the previously transmitted
   * session request token, becomes invalid (by the security appliance that is handling
   * the session creation) unless it is received very quickly.
   * <p><b>Note</b>: For session concurrency reasons, it is suggested to call this function
   *  <b>only</b> after successful starting of a bluetooth connection!
   *
   * @return the created session token result object encapsulated in a single
   */
  @NonNull
  KaasCommand<SessionRequestToken, Single<SessionRequestToken>> createSessionRequestToken();

  /**
   * Creates a session token and needs to be communicated to the backend which in turn
   * will communicate it to the peer (remote Vehicle) that it has to create a session
   * for, using a backend/peer defined mechanism. After sending this session token to the backend
   * it's recommended to establish a bluetooth connection and use it for session initialization
   * (called session opening in KAAS SDK). During the session opening process (which is part
   * of bluetooth connection establishment) the session request token also needs to sent
   * to the vehicle using BLE.
   * <p>You need to account for connection timeouts and during that it is recommended that
   * you send this token again via BLE. The cost of that is that the previously transmitted
   * session request token, becomes invalid (by the security appliance that is handling
   * the session creation) unless it is received very quickly.
   * <p><b>Note</b>: For session concurrency reasons, it is suggested to call this function
   *  <b>only</b> after successful starting of a bluetooth connection!
   *
   * @param offline should it use offline public key
   * @return the created session token result object encapsulated in a single
   */
  @NonNull
  KaasCommand<SessionRequestToken, Single<SessionRequestToken>> createSessionRequestToken(boolean offline);

  /**
   * Creates a session token and needs to be communicated to the backend which in turn
   * will communicate it to the peer (remote Vehicle) that it has to create a session with.
   * Use {@link #createSessionRequestToken()} to create a token before sending it to the vehicle.
   *
   * @return a sessionRequestToken object(String) which is intended to be handed over to the backend
   */
  @NonNull
  KaasCommand<SessionRequestToken, Single<SessionRequestToken>> getSessionRequestToken();

  /**
   * Close the current opened Kaas session
   *
   * @return true if the session was successfully closed
   */
  @NonNull
  KaasCommand<Boolean, Single<Boolean>> closeSession();

  /**
   * Inform KAAS library whether a session is established
   *
   * @return true if the session is opened and false if not
   */
  boolean isSessionOpened();

  /**
   * Open a session (if not already opened). It is recommended to open the Kaas session
   * for any VirtualKey you need to process commands with.
   *
   * @param virtualKey contains constraints to search the expected public key
   * @return the opened session
   */
  @NonNull
  KaasCommand<Session, Single<Session>> openSession(@NonNull OpenSessionRequest virtualKey);

  /**
   * Inform KAAS library whether the bluetooth adapter is turned on.
   *
   * @return an Enum to inform the state of the bluetooth adapter
   */
  @NonNull
  KaasCommand<BluetoothState, Flowable<BluetoothState>> bluetoothStateChanged();

  /**
   * Inform on updates to bluetooth connection status.
   *
   * @return an object to inform on the bluetooth connection status changes
   */
  @NonNull
  KaasCommand<ConnectionState, Flowable<ConnectionState>> connectionStateChanged();

  /**
   * Access to the internal bluetooth client of KAAS library.
   *
   * @return the bluetooth client implementation used by KAAS
   */
  @NonNull
  BleClient getKaasBleClient();

  /**
   * Executor for implementations that need to cancel their running threads.
   */
  ExecutorService getCancelableThreadsExecutor();

  /**
   * The scanner is filtering devices that are advertised as car and are belonging to the current
   * SDK Customer.
   *
   * @param timeoutInMs scanning timeout
   * @return an error or a list of nearby Kaas device
   */
  @NonNull
  KaasCommand<VehicleScanResult, Single<VehicleScanResult>> scan(int timeoutInMs);

  /**
   * Initiate the bluetooth connection to the vehicle, it is advised to first try this method.
   * In case the bluetooth connection (and therefore the handshake) fails, it is advised to
   * recreate a session request token using {@link #createSessionRequestToken()}.
   * <p>Note: if a connection is already established and requested, the library will check
   * if the current connection is compatible and establish a connection if needed.
   *
   * @return a connection object which can be used to get a connection state and send commands
   */
  @NonNull
  KaasCommand<Connection, Flowable<Connection>> connect();

  /**
   * Initiate the bluetooth connection to the vehicle, it is advised to first try this method.
   * In case the bluetooth connection (and therefore the handshake) fails, it is advised to
   * recreate a session request token using {@link #createSessionRequestToken()}.
   * <p>Note: if a connection is already established and requested, the library will check
   * if the current connection is compatible and establish a connection if needed.
   *
   * @param timeout timeout in milliseconds to set
   * @return a connection object which can be used to get a connection state and send commands
   */
  @NonNull
  KaasCommand<Connection, Flowable<Connection>> connect(int timeout);

  /**
   * Initiate the bluetooth connection to the vehicle, it is advised to first try this method.
   * Note if a connection is already established and requested, the library will check
   * if the current connection is compatible and establish a connection if needed.
   *
   * @param connectionTimeout timeout in milliseconds to set
   * @param retryOnHandshakeError retry connection and re-authenticate if error occurs
   * @return a connection object which can be used to get a connection state and send commands
   */
  @NonNull
  KaasCommand<Connection, Flowable<Connection>> connect(int connectionTimeout, boolean retryOnHandshakeError);

  /**
   * Terminates current connection.
   */
  @NonNull
  KaasCommand<Boolean, Single<Boolean>> disconnect();

  /**
   * Retrieve the vehicle data known by the KaaS backend for the current selected vehicle.
   *
   * @return the list of known vehicle data
   */
  @NonNull
  KaasCommand<List<VehicleDataInfo>, Single<List<VehicleDataInfo>>> discoverVehicleData();

  /**
   * Refresh virtual keys of the current user. (fetch virtual keys from the KAAS backend again)
   *
   * @return the <code>list of virtual keys</code> known by KAAS backend
   */
  @NonNull
  KaasCommand<List<VirtualKey>, Flowable<List<VirtualKey>>> getVirtualKeys();

  /**
   * Get the selected virtual key. Virtual key is not null only if a call to <code>selectVirtualKey</code>
   * have been done before.
   *
   * @return the virtual key currently selected
   */
  @NonNull
  KaasCommand<VirtualKey, Single<VirtualKey>> getSelectedVirtualKey();

  /**
   * Load and select one virtual key.
   * Note: calling this method does NOT open a Kaax session, which needs to be called manually
   * afterwards, using {@link #openSession(OpenSessionRequest)} if it was closed.
   *
   * @param virtualKeyId the virtual key to select
   * @return virtual key selected
   */
  @NonNull
  KaasCommand<VirtualKey, Single<VirtualKey>> selectVirtualKey(@NonNull VirtualKeyRequestBuilder virtualKeyId);

  /**
   * Create a virtual key.
   * Note: calling this method does NOT open a Kaax session, which needs to be called manually
   * afterwards, using {@link #openSession(OpenSessionRequest)}.
   *
   * @param builder builder for virtual key request
   * @return virtual key created
   */
  @NonNull
  KaasCommand<VirtualKey, Single<VirtualKey>> createVirtualKey(@NonNull CreateVirtualKeyRequest builder);

  /**
   * Update an existing virtual key already registered in the KAAS backend,
   * with e.g. a new name, state, license plate, etc.
   * Note: calling this method does NOT open a Kaax session, which needs to be called manually
   * afterwards, using {@link #openSession(OpenSessionRequest)}.
   *
   * @param builder VirtualKey to save in the KAAS backend
   * @return the updated virtual key
   */
  @NonNull
  KaasCommand<VirtualKey, Single<VirtualKey>> updateVirtualKey(@NonNull UpdateVirtualKeyRequest builder);

  /**
   * Remove the virtual keys
   *
   * @param keyIds virtual keys to remove
   * @return removed virtual keys
   */
  @NonNull
  KaasCommand<RevokeVirtualKeyResult, Single<RevokeVirtualKeyResult>> revokeVirtualKey(
      @NonNull RevokeVirtualKeyRequest keyIds);

  /**
   * Query the KAAS backend for the latest stored and by the selected virtual key accessible data.
   *
   * @param keys define the keys to query
   * @return loaded data
   */
  @NonNull
  KaasCommand<VehicleData, Single<VehicleData>> getVehicleData(@NonNull VehicleDataKey... keys);

  /**
   * Refresh the data of a vehicle.
   *
   * @return the raw data of the vehicle
   */
  @NonNull
  KaasCommand<RawVehicleData, Single<RawVehicleData>> readRawVehicleData(RawVehicleDataRequest cmdId);

  /**
   * An update of the vehicle data has been received asynchronously, process the vehicle data received.
   *
   * @param build received vehicle data
   * @return data received
   */
  @NonNull
  KaasCommand<RawVehicleData, Flowable<RawVehicleData>> vehicleDataChanged(@NonNull VehicleDataChangedRequest build);

  /**
   * Sends a command to the vehicle. In order to send commands the library must be connected.
   * <br>Note: calling this method does NOT open a Kaax session, which needs to be called manually
   * afterwards, using {@link #openSession(OpenSessionRequest)}.
   *
   * @param command to send
   * @param delay time in ms
   * @return command status as return of successful transmission
   */
  @NonNull
  KaasCommand<CommandStatus, Single<CommandStatus>> sendCommand(@NonNull ClientCommand command, int delay);

  /**
   * Send a command to the vehicle.
   * <br>Note: calling this method does NOT open a Kaax session, which needs to be called manually
   * afterwards, using {@link #openSession(OpenSessionRequest)}.
   *
   * @param build command to send
   * @return command status as return of successful transmission
   */
  @NonNull
  KaasCommand<CommandStatus, Single<CommandStatus>> sendCommand(@NonNull ClientCommand build);

  /**
   * Stop the KAAS library, terminate the bluetooth connection and reset any sdk authorization
   * and session. <p> You have to call the init method after stop if you want to use KAAS SDK again.
   */
  void clear() throws IllegalAccessException;

  /**
   * Get configured UserAuthentication controller.
   *
   * @return configured UserAuthentication controller
   */
  UserAuthenticationController getUserAuthenticationController();
}
