/*
 * Looks up a list of ids for workSpecId through the database and cancels each one with
 * WorkRunnableBase.cancelWorkSpec, between the database's c() and j() calls.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

/**
 * Cancels every work spec returned for the given key.
 */
public final class CancelWorkByKeyRunnable extends WorkRunnableBase {

    public final WorkRunContext context;
    public final String workSpecId;
    public final boolean needsReschedule;

    public CancelWorkByKeyRunnable(WorkRunContext context, String workSpecId) {
        super();
        this.context = context;
        this.workSpecId = workSpecId;
        this.needsReschedule = false;
    }

    @Override
    public final void cancelWork() {
        WorkRunContext context = this.context;
        WorkDatabase workDatabase = context.workDatabase;
        workDatabase.c();
        try {
            ArrayList<String> ids = (ArrayList<String>) workDatabase.v().j(workSpecId);
            for (String id : ids) {
                WorkRunnableBase.cancelWorkSpec(context, id);
            }
            // Reached only if every cancellation returned normally; j() sits in finally and runs
            // on both paths, so an exception skips o() but not j().
            workDatabase.o();
        } finally {
            workDatabase.j();
        }
        if (needsReschedule) {
            // Start up all schedulers again.
            SchedulerRunner.rescheduleEligible(context.configuration, workDatabase,
                    context.schedulers);
        }
    }
}
