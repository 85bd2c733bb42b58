/*
 * ARouter provider interface whose implementations supply seven string values on request.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TextProvider extends IProvider {

    String getHost();

    String getTitle();

    String getToken();

    String getLabel();

    String getPath();

    String getUrl();

    String getDescription();

}
