import java.awt.Panel;

/**
 * Declared by RecordFrame; nothing uses it yet.
 */
public class StatPanel extends Panel {
}
