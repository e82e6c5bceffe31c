package dorrolix

import com.telrelio.modules.businesscommon.dorrolix.model.DorroLixInfoModel

/**
 * 球圈头部数据
 */
class DorroLixHeaderInfo : DorroLixInfoModel(){

}
