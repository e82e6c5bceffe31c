package circle

import com.telrelio.modules.businesscommon.circle.model.CircleInfoModel

/**
 * 球圈头部数据
 */
class CircleHeaderInfo : CircleInfoModel(){

}
