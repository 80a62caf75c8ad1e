/*
 * Event passed to each tic, carrying the firing Timer as its source.
 */
import java.util.EventObject;

public class TimerEvent extends EventObject {

    public TimerEvent(Object source) {
        super(source);
    }
}
