package unnamed;

import java.lang.reflect.Method;

/** The service interface and method a request was made by; attached to the request as a tag. */
public final class InvocationInfo {
    public final Class service;
    public final Method method;

    public InvocationInfo(Class service, Method method) {
        this.service = service;
        this.method = method;
    }
}
