/*
 * Maps an integer environment code to an IConfig: 0 gives the test setup, 1 the gray setup, and
 * any other value the release setup, whose root can be overridden by a system property.
 */
package com.market.liwanjia.config.net;

/**
 * 工厂模式产生接口的实现类
 */

public final class ConfigFactory {

    /**
     * 正式接口
     */
    private static final String RELEASE_HOST_URL ="https://localservice.shop.example/";

    /**
     * 测试接口
     */
    private static final String DEBUG_HOST_URL = "https://preprod.shop.example/";

    /**
     * 灰度接口
     */
    private static final String GRAY_HOST_URL = "https://graypreprod.shop.example/";
    /**
     * 系统属性：设置后正式配置的根地址取它（如 http://127.0.0.1:PORT/），长连接在同一主机的 /ws
     */
    public static final String ROOT_PROPERTY = "liwanjia.root.url";
    private ConfigFactory(){}

    /**
     * The property is read on every call, so it must be set before the release config is built; a
     * config already returned keeps its root.
     */
    public  static  IConfig newInstance(int type){
        if(type==0){
            return  new DebugConfig(DEBUG_HOST_URL);
        }else if(type==1){
            return  new GrayConfig(GRAY_HOST_URL);
        }else {
            return  new ReleaseConfig(System.getProperty(ROOT_PROPERTY, RELEASE_HOST_URL));
        }
    }
}
