package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class WorkDaoFactory implements Provider
{
    public final byte mode;
    public final WorkDatabase_Impl database;
    
    /**
     * The mode picks the DAO type; any value above 5 gives the preference DAO.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return new WorkSpecDaoImpl(this.database);
            }
            case 1: {
                return new DependencyDaoImpl(this.database);
            }
            case 2: {
                return new WorkTagDaoImpl(this.database);
            }
            case 3: {
                return new SystemIdInfoDaoImpl(this.database);
            }
            case 4: {
                return new WorkNameDaoImpl(this.database);
            }
            case 5: {
                return new WorkProgressDaoImpl(this.database);
            }
            default: {
                return new PreferenceDaoImpl(this.database);
            }
        }
    }
    
    public WorkDaoFactory(final WorkDatabase_Impl database, final byte mode) {
        this.mode = mode;
        this.database = database;
    }
}
