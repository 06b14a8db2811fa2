/*
 * Defines the two area code strings and an empty AreaType marker annotation that is kept only in
 * source and is not available at runtime.
 */
package bi.com.tcl.bi.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseConfig {

    /**
     * 常量类型类
     * 定义常量 约束
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AreaType {

    }

    public static final String AREA_CN = "CN";
    public static final String AREA_OVERSEA = "OVERSEA";
}
