package com.solnolio.skein.stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.apache.hadoop.yarn.conf.YarnConfiguration;
import org.apache.hadoop.yarn.server.MiniYARNCluster;
import org.apache.hadoop.yarn.server.resourcemanager.scheduler.capacity.CapacitySchedulerConfiguration;

/**
 * A stand-in for a real YARN cluster, used only to run the driver here: Hadoop's own in-process
 * MiniYARNCluster, one ResourceManager and one NodeManager, sized small and quick to stop.
 */
public final class MiniCluster {

  private MiniCluster() {}

  /** Starts the cluster, writes its yarn-site.xml into the folder named first, and runs on. */
  public static void main(String[] args) throws Exception {
    MiniYARNCluster cluster = start(new File(args[0]));
    Runtime.getRuntime().addShutdownHook(new Thread(cluster::stop));
    System.out.println("Stand-in YARN cluster up; its yarn-site.xml is in " + args[0]);
    Thread.currentThread().join();
  }

  /**
   * The written configuration holds the ports the cluster really bound, so that a JVM with that
   * folder on its classpath (the driver, and the ApplicationMasters it starts) reaches it.
   */
  public static MiniYARNCluster start(File folder) throws IOException {
    YarnConfiguration conf = new YarnConfiguration();
    conf.setInt(YarnConfiguration.RM_SCHEDULER_MINIMUM_ALLOCATION_MB, 64);
    conf.setInt(YarnConfiguration.RM_SCHEDULER_MAXIMUM_ALLOCATION_MB, 1024);
    conf.setInt(YarnConfiguration.YARN_MINICLUSTER_NM_PMEM_MB, 2048);
    conf.setInt(YarnConfiguration.NM_VCORES, 4);
    // The scheduler's default lets ApplicationMasters hold a tenth of this small cluster: one.
    conf.setFloat(CapacitySchedulerConfiguration.MAXIMUM_APPLICATION_MASTERS_RESOURCE_PERCENT, 1);
    conf.setLong(YarnConfiguration.RM_NM_HEARTBEAT_INTERVAL_MS, 100);
    conf.setLong(YarnConfiguration.NM_SLEEP_DELAY_BEFORE_SIGKILL_MS, 100);
    conf.setLong(YarnConfiguration.NM_PROCESS_KILL_WAIT_MS, 100);
    MiniYARNCluster cluster = new MiniYARNCluster("skein", 1, 1, 1);
    cluster.init(conf);
    cluster.start();
    // Written aside and moved in whole: a JVM with the folder on its classpath may read it anytime.
    folder.mkdirs();
    File part = new File(folder, "yarn-site.xml.part");
    try (OutputStream out = new FileOutputStream(part)) {
      cluster.getConfig().writeXml(out);
    }
    Files.move(part.toPath(), new File(folder, "yarn-site.xml").toPath(),
        StandardCopyOption.ATOMIC_MOVE);
    return cluster;
  }
}
