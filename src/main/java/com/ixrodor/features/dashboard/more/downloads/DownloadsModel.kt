/*
 * Implements DownloadsContract.Model without adding members of its own.
 */
package com.ixrodor.features.dashboard.more.downloads

class DownloadsModel : DownloadsContract.Model {
}
