package jobs;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * A job whose children fail on their own: a child's failure does not cancel it or its other
 * children.
 */
public final class SupervisingJob extends JobImpl {
    public SupervisingJob(Job parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        // Returning false keeps this job and its other children running when a child fails.
        return false;
    }
}
