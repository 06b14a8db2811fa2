/*
 * Describes one startable service: its class name, the scene that starts it, an optional custom
 * broadcast action, and whether it stays enabled.
 */
package org.ralsadex.ttvs;

public class CompactServiceConfig {
  /**
   * 启动类全名
   */
  private String name;
  /**
   * 启动场景
   */
  private String bootScene;
  /**
   * 监听自定义广播，并在接收到广播后启动自定义场景
   */
  private String customBootScene;

  /**
   * 服务是否启用
   */
  private boolean enableService;

  /**
   * Leaves customBootScene null and enableService false. Such a config therefore never matches a
   * custom broadcast, and CompactApi.disableServices disables it.
   */
  public CompactServiceConfig(String name, String bootScene)
  {
    this.name = name;
    this.bootScene = bootScene;
  }

  /**
   * 获取当前服务的启动类名
   */
  public String getName() {
    return this.name;
  }
  /**
   * 获取当前服务配置的启动场景类型
   */
  public String getBootScene() {
    return this.bootScene;
  }

  /**
   * 获取当前服务配置的自定义广播启动场景
   */
  public String getCustomBootScene() {
    return this.customBootScene;
  }

  /**
   * 判断当前服务是否启用
   */
  public boolean isEnabled() {
    return this.enableService;
  }


  @Override
  public String toString() {
    return "TTVSCompactServiceConfig{" +
        "name='" + name + '\'' +
        ", bootScene='" + bootScene + '\'' +
        ", customBootScene='" + customBootScene + '\'' +
        ", enableService=" + enableService +
        '}';
  }
}
