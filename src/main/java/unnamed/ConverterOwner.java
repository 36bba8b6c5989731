package unnamed;

/** What a converter is made for. */
public interface ConverterOwner {
}
