/*
 * Reads an IBinder back out of a decoder that is backed by a Bundle, using the decoder's key. A
 * missing binder is reported through KeyErrors. Any other decoder type fails as a mismatch against
 * the IBinder descriptor.
 */
package unnamed;

import android.os.IBinder;

public abstract class BinderSerializer implements ValueSerializer {
    public static final TypeDescriptor binderDescriptor = Descriptors.build("android.os.IBinder", new DescriptorSpec[0]);

    public static IBinder decodeBinder(ValueDecoder decoder) {
        if (decoder instanceof BundleDecoder) {
            BundleDecoder extract = (BundleDecoder) decoder;
            IBinder binder = extract.bundle.getBinder(extract.key);
            if (binder != null) {
                return binder;
            }
            KeyErrors.missingKey(extract.key);
            throw null;
        }
        // Reached only for a decoder that is not a BundleDecoder. The message is built from the
        // IBinder serial name and the decoder, and null is returned if fail returns.
        CoroutineLog.fail(StreamUtils.describeMismatch(binderDescriptor.serialName, decoder));
        return null;
    }
}
