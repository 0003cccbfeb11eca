package eu.mitezo.career.utils;

import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.PreDestroy;

import org.springframework.stereotype.Component;

/**
 * Runs tasks once after a delay on one background thread, which stops with the Spring context.
 */
@Component
public class MyTimer {
    private final Timer timer = new Timer("my-timer", true);

    public void schedule(Runnable task, long delayMillis) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delayMillis);
    }

    @PreDestroy
    public void cancel() {
        timer.cancel();
    }
}
