/*
 * Builds one WorkManager DAO implementation over a shared database, with mode choosing which: 0
 * work specs, 1 dependencies, 2 tags, 3 system ids, 4 names, 5 progress, and any other value
 * preferences. Each invoke call constructs a new DAO; nothing is cached.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

public final class WorkDaoFactory implements Provider
{
    public final byte mode;
    public final WorkDatabase_Impl database;
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Every branch passes the same database, so all DAOs from this factory use it.
                return new WorkSpecDao_Impl(this.database);
            }
            case 1: {
                return new DependencyDao_Impl(this.database);
            }
            case 2: {
                return new WorkTagDao_Impl(this.database);
            }
            case 3: {
                return new SystemIdInfoDao_Impl(this.database);
            }
            case 4: {
                return new WorkNameDao_Impl(this.database);
            }
            case 5: {
                return new WorkProgressDao_Impl(this.database);
            }
            default: {
                return new PreferenceDao_Impl(this.database);
            }
        }
    }
    
    public WorkDaoFactory(final WorkDatabase_Impl database, final byte mode) {
        // mode is fixed at construction, so one factory always yields the same DAO type.
        this.mode = mode;
        this.database = database;
    }
}
