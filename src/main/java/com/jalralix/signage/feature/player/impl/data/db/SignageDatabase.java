/*
 * Database type that gives the player feature one accessor for each of its three DAOs.
 * SignageDatabase_Impl supplies the accessors.
 */
package com.jalralix.signage.feature.player.impl.data.db;

import unnamed.ItemLoader;
import unnamed.LocalDatabase;
import unnamed.PlaybackStateDao;
import unnamed.SyncMetadataDao;

public abstract class SignageDatabase extends LocalDatabase {

    public abstract ItemLoader getLocalVideoDao();

    public abstract PlaybackStateDao getPlaybackStateDao();

    public abstract SyncMetadataDao getSyncMetadataDao();
}
