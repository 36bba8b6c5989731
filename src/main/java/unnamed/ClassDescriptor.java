package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The generated-class descriptor of kotlinx.serialization, with its name and element names at hand. */
public final class ClassDescriptor extends PluginGeneratedSerialDescriptor {
    public final String serialName;
    public final String[] elementNames;
    public int added;

    public ClassDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
        this.serialName = serialName;
        this.elementNames = new String[elementsCount];
    }

    // Adds a required element, in declaration order.
    public void addElement(String name) {
        addElement(name, false);
        elementNames[added++] = name;
    }
}
