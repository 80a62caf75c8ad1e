/*
 * Tests for a Timer that hands each registered listener a TimerEvent on every tic. start()
 * delivers tics on another thread, while run() returns only after a listener calls stop(). Every
 * test stops the timer from inside a listener so the run ends.
 */
import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class TimerTest {

    @Test
    public void startTicsAtOnceOnItsOwnThread() throws Exception {
        Timer timer = new Timer();
        AtomicReference<TimerEvent> event = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        CountDownLatch tic = new CountDownLatch(1);
        timer.addTimerListener(e -> {
            event.set(e);
            thread.set(Thread.currentThread());
            timer.stop();
            tic.countDown();
        });
        timer.start();
        // The 800 ms bound means the first tic must arrive soon after start() returns.
        assertTrue(tic.await(800, TimeUnit.MILLISECONDS));
        assertSame(timer, event.get().getSource());
        // The listener ran on a thread other than the test thread, so start() does not run the
        // tics on its caller.
        assertNotSame(Thread.currentThread(), thread.get());
    }

    /**
     * The timeout fails the test instead of hanging if run() never returns.
     */
    @Test(timeout = 5000)
    public void stopEndsRunAfterTheCurrentTic() {
        Timer timer = new Timer();
        AtomicInteger tics = new AtomicInteger();
        timer.addTimerListener(e -> {
            tics.incrementAndGet();
            timer.stop();
        });
        timer.run();
        // Exactly one tic shows that stop() ends the run before another tic begins.
        assertEquals(1, tics.get());
    }

    @Test(timeout = 5000)
    public void removedListenerHearsNoTic() {
        Timer timer = new Timer();
        AtomicInteger removed = new AtomicInteger();
        AtomicInteger kept = new AtomicInteger();
        TimerListener gone = e -> removed.incrementAndGet();
        timer.addTimerListener(gone);
        timer.addTimerListener(e -> {
            kept.incrementAndGet();
            timer.stop();
        });
        timer.removeTimerListener(gone);
        timer.run();
        assertEquals(0, removed.get());
        assertEquals(1, kept.get());
    }

    @Test(timeout = 5000)
    public void listenerMayRemoveItselfInTic() {
        Timer timer = new Timer();
        AtomicInteger tics = new AtomicInteger();
        timer.addTimerListener(new TimerListener() {
            @Override
            public void tic(TimerEvent e) {
                tics.incrementAndGet();
                // Removing itself during its own notification must neither throw nor cause extra
                // tics.
                timer.removeTimerListener(this);
                timer.stop();
            }
        });
        timer.run();
        assertEquals(1, tics.get());
    }
}
