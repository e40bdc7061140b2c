package net.draravo.addon.online;

import java.io.File;

/**
 * This Interface is used to handle a download success, progress and fail.
 */
public interface CallbackAddonDownloadProcess {

  /**
   * Method to execute when there is a progress update for the download.
   * @param progress The current progress.
   */
  void progress(double progress);

  /**
   * Method to execute when the download succeeded.
   * @param addonDownloadLocation The location the addon was saved at.
   */
  void success(File addonDownloadLocation);

  /**
   * Method to execute when the download failed.
   * @param exception The reason of the failure.
   */
  void failed(String exception);

}
