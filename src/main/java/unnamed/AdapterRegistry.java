package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * The Moshi instance as the generated adapters see it: it hands each field its adapter. FACTORY,
 * added to the program's Moshi, builds the generated {@code <Class>JsonAdapter} for each class
 * marked JsonModel or GenerateAdapter.
 */
public class AdapterRegistry {
    public final Moshi moshi;

    public AdapterRegistry(Moshi moshi) {
        this.moshi = moshi;
    }

    public final FieldAdapter adapter(Type type, Set<? extends Annotation> annotations, String fieldName) {
        return FieldAdapter.of(moshi.<Object>adapter(type, annotations, fieldName));
    }

    public static final JsonAdapter.Factory FACTORY = (type, annotations, moshi) -> {
        if (!annotations.isEmpty() || !(type instanceof Class)) {
            return null;
        }
        Class<?> raw = (Class<?>) type;
        JsonModel model = raw.getAnnotation(JsonModel.class);
        GenerateAdapter generate = raw.getAnnotation(GenerateAdapter.class);
        if ((model == null || !model.generateAdapter()) && (generate == null || !generate.generateAdapter())) {
            return null;
        }
        try {
            // The generated adapter takes the registry (or its MoshiBuilder name) as its one argument.
            Constructor<?> constructor = Class.forName(raw.getName() + "JsonAdapter").getConstructors()[0];
            return ((JsonAdapter<?>) constructor.newInstance(new MoshiBuilder(moshi))).nullSafe();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to find the generated JsonAdapter class for " + type, e);
        }
    };
}
