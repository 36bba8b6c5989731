package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds one of the database's DAOs; kind 0 is the local-video DAO, 1 playback state, 2 sync metadata. */
public final class DaoFactory implements Function0<Object> {
    public final LocalDatabase database;
    public final byte kind;

    public DaoFactory(LocalDatabase database, byte kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new ItemLoader(database);
            case 1:
                return new PlaybackStateDao(database);
            default:
                return new SyncMetadataDao(database);
        }
    }
}
