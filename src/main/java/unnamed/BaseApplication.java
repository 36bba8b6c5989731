package unnamed;

import android.app.Application;
import android.content.ContextWrapper;

/**
 * The application a component is built for, as the component's context.
 */
public final class BaseApplication extends ContextWrapper {
    public BaseApplication(Application application) {
        super(application);
    }
}
