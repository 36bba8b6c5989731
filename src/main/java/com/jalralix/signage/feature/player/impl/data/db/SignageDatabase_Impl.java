/*
 * Concrete player database. Each DAO comes from a DaoFactory, wrapped in a LazyValue, and the
 * matching getter returns it. The change tracker watches the local_videos, sync_metadata and
 * playback_state tables, and no automatic migrations or migration specs are declared. The
 * type-converter map lists each DAO class with an empty converter list.
 */
package com.jalralix.signage.feature.player.impl.data.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ClassRefs;
import unnamed.DaoFactory;
import unnamed.EmptyListValue;
import unnamed.ItemLoader;
import unnamed.LazyValue;
import unnamed.PlaybackStateDao;
import unnamed.SchemaDelegate;
import unnamed.SignageSchemaDelegate;
import unnamed.SyncMetadataDao;
import unnamed.TableChangeTracker;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SignageDatabase_Impl extends SignageDatabase {
    // Each DaoFactory gets this database and its own selector, and the getter below reads the
    // value through its LazyValue.
    public final LazyValue localVideoDaoLazy = new LazyValue(new DaoFactory(this, (byte) 0));

    public final LazyValue playbackStateDaoLazy = new LazyValue(new DaoFactory(this, (byte) 1));

    public final LazyValue syncMetadataDaoLazy = new LazyValue(new DaoFactory(this, (byte) 2));

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // No automatic migrations, and each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final TableChangeTracker createTableChangeTracker() {
        // Both maps stay empty, so no shadow tables or views are tracked, only the three named
        // tables.
        LinkedHashMap shadowTablesMap = new LinkedHashMap();
        LinkedHashMap viewTables = new LinkedHashMap();
        return new TableChangeTracker(this, shadowTablesMap, viewTables, "local_videos", "sync_metadata", "playback_state");
    }

    @Override
    public final SchemaDelegate createSchemaDelegate() {
        return new SignageSchemaDelegate(this);
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getTypeConverters() {
        LinkedHashMap map = new LinkedHashMap();
        // The one shared empty-list value marks each DAO as needing no type converters.
        EmptyListValue emptyList = EmptyListValue.INSTANCE;
        map.put(ClassRefs.of(ItemLoader.class),   emptyList);
        map.put(ClassRefs.of(PlaybackStateDao.class), emptyList);
        map.put(ClassRefs.of(SyncMetadataDao.class), emptyList);
        return map;
    }

    @Override
    public final ItemLoader getLocalVideoDao() {
        return (ItemLoader) this.localVideoDaoLazy.getValue();
    }

    @Override
    public final PlaybackStateDao getPlaybackStateDao() {
        return (PlaybackStateDao) this.playbackStateDaoLazy.getValue();
    }

    @Override
    public final SyncMetadataDao getSyncMetadataDao() {
        return (SyncMetadataDao) this.syncMetadataDaoLazy.getValue();
    }
}
