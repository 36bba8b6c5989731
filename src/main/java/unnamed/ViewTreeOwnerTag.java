package unnamed;

/** The view tag id an owner is stored under in the view tree. */
public interface ViewTreeOwnerTag {
    int getTagId();
}
