package com.solnolio.skein;

import java.util.List;
import org.apache.hadoop.yarn.api.records.Container;
import org.apache.hadoop.yarn.api.records.ContainerStatus;
import org.apache.hadoop.yarn.api.records.FinalApplicationStatus;
import org.apache.hadoop.yarn.api.records.NodeReport;
import org.apache.hadoop.yarn.api.records.UpdatedContainer;
import org.apache.hadoop.yarn.client.api.AMRMClient.ContainerRequest;
import org.apache.hadoop.yarn.client.api.async.AMRMClientAsync;
import org.apache.hadoop.yarn.conf.YarnConfiguration;

/**
 * Runs in an application's first container, which Driver.submit starts. YARN reports the
 * application RUNNING only once this registers; it then runs the spec's command and tells YARN
 * how that ended.
 */
public final class ApplicationMaster {

  /** The environment variable that carries the spec's command, free of any quoting. */
  static final String COMMAND = "SKEIN_COMMAND";

  public static void main(String[] args) throws Exception {
    // Heartbeats every second; it asks for no containers, so no callback has work to do.
    AMRMClientAsync<ContainerRequest> resourceManager =
        AMRMClientAsync.createAMRMClientAsync(1000, new AMRMClientAsync.AbstractCallbackHandler() {
          @Override public void onContainersCompleted(List<ContainerStatus> statuses) {}
          @Override public void onContainersAllocated(List<Container> containers) {}
          @Override public void onContainersUpdated(List<UpdatedContainer> containers) {}
          @Override public void onShutdownRequest() {}
          @Override public void onNodesUpdated(List<NodeReport> nodes) {}
          @Override public float getProgress() {
            return 0;
          }
          @Override public void onError(Throwable e) {}
        });
    // Hadoop's service order: init with the configuration, then start, and only then register.
    resourceManager.init(new YarnConfiguration());
    resourceManager.start();
    // No host, RPC port or tracking URL, since this master serves nothing of its own.
    resourceManager.registerApplicationMaster("", 0, "");
    // bash -c runs the command as one shell line. inheritIO sends its output to this JVM's stdout
    // and stderr, which the launch line in Driver.submit redirects to the container's log files.
    int exit =
        new ProcessBuilder("bash", "-c", System.getenv(COMMAND)).inheritIO().start().waitFor();
    // Any nonzero code counts as FAILED, and the diagnostics carry it, e.g. "The command exited
    // with 2".
    resourceManager.unregisterApplicationMaster(
        exit == 0 ? FinalApplicationStatus.SUCCEEDED : FinalApplicationStatus.FAILED,
        "The command exited with " + exit, null);
    resourceManager.stop();
  }
}
