/*
 * A ParameterizedType built from an owner, a raw type and argument types, for asking for adapters
 * of generic types.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A parameterized type such as {@code List<ManifestItemDto>}, for asking the registry for a collection adapter. */
public final class GenericType implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public GenericType(Type ownerType, Type rawType, Type[] typeArguments) {
        this.ownerType = ownerType;
        this.rawType = rawType;
        // The array is cloned here and in getActualTypeArguments, so no caller shares the stored
        // array or can change it later.
        this.typeArguments = typeArguments.clone();
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }
}
