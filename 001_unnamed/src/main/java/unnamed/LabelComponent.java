package unnamed;

/** A label whose text can change; TextLabel is the one the factory makes. */
public interface LabelComponent {

    void setText(String text);
}
