/*
 * Turns the two outcomes of a remote call into exactly one resumption of a suspended continuation.
 * In mode 0, a successful response yields its body, while a null body or a non-success status
 * yields a failure. In any other mode, the whole response is passed on untouched. A transport
 * failure becomes a failed result in every mode.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Adapts a response callback to a continuation. Mode 0 unwraps the body; any other mode resumes with
 * the whole response.
 */
public final class CallbackForwarder implements ResponseCallback {
    public final Continuation delegate;
    /**
     * 0 selects body unwrapping; every other value passes the response through as it is.
     */
    public final byte mode;

    public CallbackForwarder(Continuation delegate, byte mode) {

        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(RemoteCall call, HttpResponse response) {
        byte mode = this.mode;
        Continuation delegate = this.delegate;
        switch (mode) {
            case 0:
                // Only the raw response's success flag is checked, so a failed status never
                // reaches the body check.
                if (response.raw.successful) {
                    Object body = response.body;
                    if (body == null) {
                        HttpRequest request = call.request();
                        KClass kClass = Reflection.getOrCreateKotlinClass(InvocationInfo.class);
                        Class javaClass = JvmClassMappingKt.getJavaClass(kClass);
                        // The invocation details travel as a tag on the request, keyed by
                        // InvocationInfo. If no such tag is set, cast returns null and the
                        // getClass() call below throws NullPointerException.
                        Object cast = javaClass.cast(request.tags.tagFor(kClass));
                        cast.getClass();
                        InvocationInfo invocation = (InvocationInfo)cast;
                        Class service = invocation.service;
                        Method reflect = invocation.method;
                        // The message names the declaring class and the method, so a null body
                        // from Api.load reads "Response from <package>.Api.load was null ...".
                        NullBodyException throwable = new NullBodyException("Response from " + service.getName() + "." + reflect.getName() + " was null but response body type was declared as non-null");
                        delegate.resumeWith(ResultKt.createFailure(throwable));
                    } else {
                        delegate.resumeWith(body);
                    }
                } else {
                    HttpStatusException e = new HttpStatusException(response);
                    delegate.resumeWith(ResultKt.createFailure(e));
                }

                break;
            default:
                delegate.resumeWith(response);
        }
    }

    @Override
    public final void onFailure(RemoteCall call, Throwable t) {
        byte mode = this.mode;
         Continuation delegate = this.delegate;
         Object methodError;
         switch (mode) {
            case 0:
                // createFailure wraps the throwable so that resumeWith makes the suspended caller
                // throw it; both modes behave the same here.
                methodError = ResultKt.createFailure(t);
                delegate.resumeWith(methodError);
                break;
             default:
                 methodError = ResultKt.createFailure(t);
                 delegate.resumeWith(methodError);
        }
    }
}
