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
    private ConfigFactory(){}

    /**
     * 0 selects the test config and 1 the gray config. Any other value, negative ones included,
     * falls through to the release config.
     */
    public  static  IConfig newInstance(int type){
        if(type==0){
            return  new DebugConfig(DEBUG_HOST_URL);
        }else if(type==1){
            return  new GrayConfig(GRAY_HOST_URL);
        }else {
            return  new ReleaseConfig(RELEASE_HOST_URL);
        }
    }
}
