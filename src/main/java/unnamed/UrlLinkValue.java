package unnamed;

/** A link to a url, with the styles it takes (null for the default ones). */
public final class UrlLinkValue {
    public final String url;
    public final LinkStylesValue styles;

    public UrlLinkValue(String url, LinkStylesValue styles) {
        this.url = url;
        this.styles = styles;
    }
}
