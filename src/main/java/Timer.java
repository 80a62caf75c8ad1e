/*
 * Runs a thread that sends each registered listener a fresh TimerEvent, then sleeps delay
 * milliseconds, repeating until stop clears the alive flag.
 */
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Timer implements Runnable {

    /**
     * Volatile, so the write made by stop on another thread reaches the loop.
     */
    private volatile boolean alive = true;

    private long delay = 1000;

    public void start() {
        new Thread(this).start();
    }

    public void stop() {
        alive = false;
    }

    @Override
    public void run() {
        while (alive) {
            try {
                fireTic();
                // Fires before sleeping, so the first tic comes at once; an interrupt is only
                // printed and the loop continues.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copy-on-write lets fireTic iterate while listeners are added or removed from other threads.
     */
    private List<TimerListener> listeners = new CopyOnWriteArrayList<>();

    public void addTimerListener(TimerListener l) {
        listeners.add(l);
    }

    public void removeTimerListener(TimerListener l) {
        listeners.remove(l);
    }

    protected void fireTic() {
        for (TimerListener l : listeners) {
            l.tic(new TimerEvent(this));
        }
    }

    public static void main(String[] args) {
        Timer timer = new Timer();
        timer.addTimerListener(new TimerListener() {
            @Override
            public void tic(TimerEvent e) {
                System.out.println("tic");
            }
        });
        timer.start();
    }
}
