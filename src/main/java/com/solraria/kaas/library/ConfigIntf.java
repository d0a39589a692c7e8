package com.solraria.kaas.library;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solraria.kaas.logging.Plop;

import model.UserAuthenticationController;

import push.ClientConfig;

/**
 * An interface to configure and initialize the KAAS library.
 */
public interface ConfigIntf {

  /**
   * The application that host the KAAS library
   */
  Application getApplication();

  /**
   * Push notification controller
   */
  ClientConfig getPushController();

  /** User application defined user authentication controller */
  UserAuthenticationController getUserAuthenticationController();

  /**
   * Should it log anything ?
   *
   * @return the current selected Log tree
   */
  Plop.LogTree getTree();

  /**
   * Enable the user to set its own logger
   *
   * @param tree the log tree to use
   * @return this configuration
   */
  ConfigIntf setLogger(@NonNull Plop.LogTree tree);

  /**
   * Set the user authentication controller
   */
  ConfigIntf userAuthenticationController(@NonNull UserAuthenticationController controller);

  /**
   * Tells whether user authentication is enabled in this configuration. There is no matching
   * setter in this interface; the controller itself is supplied through
   * userAuthenticationController.
   */
  boolean isEnableUserAuthentication();

  /**
   * Enable push notification feature
   *
   * @param pushController push notification configuration controller
   */
  ConfigIntf enablePushNotification(@NonNull ClientConfig pushController);

  /**
   * Allow the user to run the kaax Library on rooted device.
   */
  ConfigIntf allowRooted();

  /**
   * Allow the user to run the kaax Library on debug mode.
   */
  ConfigIntf allowDebugMode();

  /**
   * Allow the user to run the kaax Library on simulator.
   */
  ConfigIntf allowRunOnSimulator();
}
