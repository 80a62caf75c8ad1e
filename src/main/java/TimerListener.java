/*
 * Callback that the Timer loop thread invokes once per loop round.
 */
import java.util.EventListener;

public interface TimerListener extends EventListener {
    void tic(TimerEvent e);
}
