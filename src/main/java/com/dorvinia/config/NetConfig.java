/*
 * Holds the addresses of the endpoints the client calls, as public string constants. Each constant
 * joins one base address with a fixed path. Nothing here opens a connection or appends parameters.
 * Callers read a constant and pass it to their own request code. Every value is a compile-time
 * constant, so the class holds no mutable state and needs no call order. Editing the base moves
 * every endpoint together, because each constant below starts from it.
 */
package com.dorvinia.config;

/**
 * All declared fields are static, so they are read as NetConfig.Name without creating an instance.
 */
public class NetConfig {
    /**
     * Base for every other constant in the class. It has no trailing slash, and each path below
     * begins with one, so each join yields exactly one slash at the seam. A trailing slash added
     * here would put a double slash into every endpoint. The field and the concatenations are
     * constant expressions, so Java inlines the resulting strings into classes that read them. A
     * change here reaches those classes only after they are recompiled too.
     */
    public static final String APP_URL = "https://app.example";


    /**
     * The value is the base followed by /zanRegister/signIn/requestSend. Nothing is appended at
     * runtime, so any per-request data is left to the caller to add.
     */
    public static final String RequestSend = APP_URL + "/zanRegister/signIn/requestSend";
    public static final String PublicKey = APP_URL + "/center/secret/publicKey";
    /**
     * GetAesKey and Inquiry use the /register/signIn tree, not the /zanRegister/signIn tree of
     * RequestSend. They resolve to a different route on the same host even though the final
     * segments look alike.
     */
    public static final String GetAesKey = APP_URL + "/register/signIn/getAesKey";
    public static final String Inquiry = APP_URL + "/register/signIn/inquiry";
    /**
     * Both version-check paths sit under /center, outside the /zanWebapp tree that most constants
     * below use.
     */
    public static final String checkAndroid = APP_URL + "/center/zanVersion/checkAndroid";
    public static final String iosAble = APP_URL + "/center/version/iosZanAble";
    /**
     * This value contains a '#', so everything after it is a URL fragment. Under the URL standard
     * the fragment is not sent in the HTTP request and is read only by the page that loads it.
     */
    public static final String Recharge = APP_URL + "/share/#/fuxy";
    /**
     * Agreement, Privacy, Zxfuxy and Xieyi share the /zanShare prefix instead of /zanWebapp.
     */
    public static final String Agreement = APP_URL + "/zanShare/useaAgreement";
    public static final String Privacy = APP_URL + "/zanShare/privacy";
    /**
     * From here most constants target /zanWebapp, split between the /zanWebapp/careu/app and
     * /zanWebapp/app branches. Names that look alike can land in different branches: shop_detail
     * resolves to /app/good/detail, while goodListDetail resolves to /careu/app/order/good/detail.
     */
    public static final String ChooseField = APP_URL + "/zanWebapp/careu/app/field/findAll";
    public static final String Personal_center = APP_URL + "/zanWebapp/careu/app/user/staticInfo";
    public static final String GetKeys = APP_URL + "/center/secret/getKeys";
    public static final String LostList = APP_URL + "/zanWebapp/careu/app/auction/findPage";
    /**
     * AddShopCart, ShopCart, ShopAdd and removeShop all share the /zanWebapp/app/cart prefix and
     * differ only in the last segment. The constant names do not echo those segments, so trace
     * requests by the path string rather than the name.
     */
    public static final String AddShopCart = APP_URL + "/zanWebapp/app/cart/add";
    public static final String ShopCart = APP_URL + "/zanWebapp/app/cart/page";
    public static final String ShopAdd = APP_URL + "/zanWebapp/app/cart/chage-num";
    public static final String removeShop = APP_URL + "/zanWebapp/app/cart/remove";
    public static final String CreateOrder = APP_URL + "/zanWebapp/careu/app/order/create_order";
    public static final String GoodsList = APP_URL + "/zanWebapp/app/product/page";
    public static final String TeacherShopList = APP_URL + "/zanWebapp/app/product/teacher/page";
    public static final String shop_detail = APP_URL + "/zanWebapp/app/good/detail";
    /**
     * The camp constants here use /zanWebapp/app/camp and split by user, teacher and customer
     * segments. The trainingCamp constants further down use /careu/app/trainingCamp, so the two
     * groups are separate routes.
     */
    public static final String CampList = APP_URL + "/zanWebapp/app/camp/page";
    public static final String CollectTraining = APP_URL + "/zanWebapp/app/camp/collect-page";
    public static final String collectorShopList = APP_URL + "/zanWebapp/app/good/collect-list";
    public static final String CampListDetail = APP_URL + "/zanWebapp/app/camp/user/detail";
    public static final String myTraining = APP_URL + "/zanWebapp/app/camp/user/page";
    public static final String TeacherOpening = APP_URL + "/zanWebapp/app/camp/teacher/page";
    public static final String TeacherDetail = APP_URL + "/zanWebapp/app/camp/teacher/detail";
    public static final String CustomerCode = APP_URL + "/zanWebapp/app/camp/customer/qr-code";
    /**
     * The moment group, including evaluate and Evaluate further down, shares
     * /zanWebapp/app/moment.
     */
    public static final String AddDynamic = APP_URL + "/zanWebapp/app/moment/user-add";
    public static final String myDynamic = APP_URL + "/zanWebapp/app/moment/user-my-page";
    public static final String DynamicDetail = APP_URL + "/zanWebapp/app/moment/detail";
    public static final String ModifyDynamic = APP_URL + "/zanWebapp/app/moment/modify";
    public static final String RemoveDynamic = APP_URL + "/zanWebapp/app/moment/remove";
    public static final String moment = APP_URL + "/zanWebapp/app/moment/page";
    /**
     * DeltailsJob and detailJob further down end in different segments, deltailsJob and detailJob.
     * The same holds for deltailsTeacherJob and detailTeacherJob. Each pair is two separate
     * endpoints, not aliases.
     */
    public static final String CenterPersonHomeWork = APP_URL + "/zanWebapp/careu/app/homework/centerPersonHomeWork";
    public static final String DeltailsJob = APP_URL + "/zanWebapp/careu/app/homework/deltailsJob";
    public static final String Zxfuxy = APP_URL + "/zanShare/SLAs";
    public static final String plHomeWork = APP_URL + "/zanWebapp/careu/app/homework/plHomeWork";
    public static final String plList = APP_URL + "/zanWebapp/careu/app/homework/plList";
    public static final String Xieyi = APP_URL + "/zanShare/settle";
    public static final String Logistics = APP_URL + "/zanWebapp/careu/app/order/express/getData";
    public static final String followTeacher= APP_URL + "/zanWebapp/careu/app/teacher/followTeacher";
    /**
     * memberList and TeacherMemberList resolve to identical strings, so both reach the same
     * endpoint. Changing one leaves the other unchanged.
     */
    public static final String memberList= APP_URL + "/zanWebapp/careu/app/teacher/memberList";
    public static final String TeacherMemberList = APP_URL + "/zanWebapp/careu/app/teacher/memberList";
    public static final String findAuctionRecordList= APP_URL + "/zanWebapp/careu/app/auction/findAuctionRecordList";
    public static final String getDisplay= APP_URL + "/zanWebapp/careu/app/user/getDisplay";
    /**
     * phoneSign and teacherLogin end in the same segment but sit under signIn and teacherSignIn.
     * RequestSend and teacherSignIn pair up the same way, as do assPasSign and assPasSignaa. Each
     * pair reaches two distinct routes.
     */
    public static final String phoneSign = APP_URL + "/zanRegister/signIn/phoneSign";
    public static final String submitCase= APP_URL + "/zanWebapp/careu/app/order/fill-consulting-data";
    public static final String refund= APP_URL + "/zanWebapp/careu/app/order/refund";

    public static final String currency = APP_URL + "/zanWebapp/careu/app/followColl/currency";
    public static final String deleteNews= APP_URL + "/zanWebapp/careu/app/teacher/deleteNews";
    public static final String getNewInfoList= APP_URL + "/zanWebapp/careu/app/teacher/getNewInfoList";
    public static final String orderInquiry= APP_URL + "/zanWebapp/careu/app/order/orderInquiry";
    public static final String operationInvitation= APP_URL + "/zanWebapp/careu/app/teacher/operationInvitation";
    public static final String consulting= APP_URL + "/zanWebapp/careu/app/teacher/consulting";
    public static final String consultingOrder= APP_URL + "/zanWebapp/careu/app/order/consulting";
    public static final String ComOrder = APP_URL + "/zanWebapp/careu/app/order/finish_order";
    public static final String remove_order = APP_URL + "/zanWebapp/careu/app/order/remove_order";
    public static final String cancel_order = APP_URL + "/zanWebapp/careu/app/order/cancel_order";
    /**
     * evaluate and Evaluate differ only in the case of the first letter, and resolve to /evaluate
     * and /evaluate-page. Java treats them as separate fields, so a wrong capital silently selects
     * the other endpoint.
     */
    public static final String evaluate = APP_URL + "/zanWebapp/app/moment/evaluate";
    public static final String Evaluate = APP_URL + "/zanWebapp/app/moment/evaluate-page";
    public static final String Upload = APP_URL + "/zanWebapp/careu/app/file/upload";
    public static final String goodListDetail = APP_URL + "/zanWebapp/careu/app/order/good/detail";
    public static final String goodList = APP_URL + "/zanWebapp/careu/app/order/good/page";
    /**
     * searchList and share sit directly under /zanWebapp, without the app segment used by their
     * neighbours.
     */
    public static final String searchList = APP_URL + "/zanWebapp/homeSearch/search";
    public static final String share = APP_URL + "/zanWebapp/share";
    public static final String InitialCharge = APP_URL + "/zanWebapp/careu/app/appointment/initialCharge";
    public static final String getNewInfoCount= APP_URL + "/zanWebapp/careu/app/teacher/getNewInfoCount";
    public static final String assPasSign = APP_URL + "/zanRegister/signIn/assPasSign";
    public static final String assPasSignaa = APP_URL + "/zanRegister/teacherSignIn/assPasSign";
    public static final String updateNikeName= APP_URL + "/zanWebapp/careu/app/user/updateNikeName";
    public static final String updatePhone= APP_URL + "/zanWebapp/careu/app/user/updatePhone";
    public static final String switchState = APP_URL + "/zanWebapp/careu/app/appointment/switchState";
    public static final String getTeacherTrainCampInfo = APP_URL + "/zanWebapp/careu/app/trainingCamp/getTeacherTrainCampInfo";
    public static final String updateRecord = APP_URL + "/zanWebapp/careu/app/trainingCamp/updateRecord";
    public static final String teacherComfirm = APP_URL + "/zanWebapp/careu/app/trainingCamp/teacherComfirm";
    public static final String teacherLogin = APP_URL + "/zanRegister/teacherSignIn/phoneSign";
    public static final String teacherSignIn = APP_URL + "/zanRegister/teacherSignIn/requestSend";
    public static final String receiveInvitationList = APP_URL + "/zanWebapp/careu/app/goodsEvaluation/receiveInvitationList";
    /**
     * auctionEvaluationList and receiveInvitationList end in the same segment under different
     * parents. ReceiveInvitationList further down is a third route under /teacher, and its name
     * differs from receiveInvitationList only in the case of the first letter.
     */
    public static final String auctionEvaluationList = APP_URL + "/zanWebapp/careu/app/auctionEvaluation/receiveInvitationList";
    public static final String orderEvaluate = APP_URL + "/zanWebapp/careu/app/order/orderEvaluate";
    public static final String consultEvaluationList = APP_URL + "/zanWebapp/careu/app/order/consultEvaluationList";
    public static final String noConfirmLogin = APP_URL + "/zanRegister/signIn/noConfirmLogin";
    public static final String centerInitialization= APP_URL + "/zanWebapp/careu/app/teacher/centerInitialization";
    public static final String updTeacherBaseInfo= APP_URL + "/zanWebapp/careu/app/teacher/updTeacherBaseInfo";
    public static final String getTeacherBaseInfo= APP_URL + "/zanWebapp/careu/app/teacher/getTeacherBaseInfo";
    public static final String getTeacherMainInfo= APP_URL + "/zanWebapp/careu/app/teacher/getTeacherMainInfo";
    public static final String getTeacherTrainCampDeatil= APP_URL + "/zanWebapp/careu/app/trainingCamp/getTeacherTrainCampDeatil";
    public static final String getTeacherMainInfoSup= APP_URL + "/zanWebapp/careu/app/teacher/getTeacherMainInfoSup";
    /**
     * The scheduling and appointment constants share /zanWebapp/careu/app/appointment, as do
     * InitialCharge and switchState above.
     */
    public static final String addScheduling= APP_URL + "/zanWebapp/careu/app/appointment/addScheduling";
    public static final String startScheduling= APP_URL + "/zanWebapp/careu/app/appointment/startScheduling";
    public static final String appointmentDate= APP_URL + "/zanWebapp/careu/app/appointment/appointmentDate";
    public static final String selAppointMentByDay= APP_URL + "/zanWebapp/careu/app/appointment/selAppointMentByDay";
    public static final String yearMonthAppointMent= APP_URL + "/zanWebapp/careu/app/appointment/yearMonthAppointMent";
    public static final String confirmLogin= APP_URL + "/zanRegister/signIn/confirmLogin";
    public static final String updAppointMent= APP_URL + "/zanWebapp/careu/app/appointment/updAppointMent";
    public static final String updCharge= APP_URL + "/zanWebapp/careu/app/appointment/updCharge";
    /**
     * The address group shares /zanWebapp/careu/app/address. findDefaultAddress maps to the
     * findDefault segment, while defaultAddress maps to its own defaultAddress segment.
     */
    public static final String findDefaultAddress= APP_URL + "/zanWebapp/careu/app/address/findDefault";
    public static final String findAllAddress= APP_URL + "/zanWebapp/careu/app/address/findAll";
    public static final String addAddress= APP_URL + "/zanWebapp/careu/app/address/addAddress";
    public static final String updAddress= APP_URL + "/zanWebapp/careu/app/address/updAddress";
    public static final String defaultAddress= APP_URL + "/zanWebapp/careu/app/address/defaultAddress";
    public static final String delAddress= APP_URL + "/zanWebapp/careu/app/address/delAddress";
    public static final String detailTeacherJob = APP_URL + "/zanWebapp/careu/app/homework/detailTeacherJob";
    public static final String detailJob = APP_URL + "/zanWebapp/careu/app/homework/detailJob";
    public static final String commentHomeWork = APP_URL + "/zanWebapp/careu/app/homework/commentHomeWork";
    public static final String getUrl = APP_URL + "/zanWebapp/careu/app/staticInfo/getUrl";
    public static final String updJob = APP_URL + "/zanWebapp/careu/app/homework/updJob";
    public static final String deltailsTeacherJob = APP_URL + "/zanWebapp/careu/app/homework/deltailsTeacherJob";
    public static final String ReceiveInvitationList = APP_URL + "/zanWebapp/careu/app/teacher/receiveInvitationList";
    public static final String submitJob = APP_URL + "/zanWebapp/careu/app/homework/submitJob";
    /**
     * The bill group uses /zanWebapp/app/bill. getExpertInCome maps to overview, getTermsInfo to
     * settle-record and getTermsDetail to settle-detail, so the names do not echo the segments.
     */
    public static final String getExpertInCome = APP_URL + "/zanWebapp/app/bill/overview";
    public static final String getTermsInfo = APP_URL + "/zanWebapp/app/bill/settle-record";
    public static final String getTermsDetail = APP_URL + "/zanWebapp/app/bill/settle-detail";
    public static final String findAuctionInfoList = APP_URL + "/zanWebapp/careu/app/auction/findAuctionInfo";
    /**
     * WechatPhone uses the /register/signIn tree, the same tree as GetAesKey and Inquiry, not
     * /zanRegister.
     */
    public static final String WechatPhone = APP_URL + "/register/signIn/wechat_bind_phone";




    /**
     * The auction constants share /zanWebapp/careu/app/auction with LostList,
     * findAuctionRecordList and findAuctionInfoList above. findAuctionInfoList maps to the
     * findAuctionInfo segment, without List.
     */
    public static final String findAuctionDetail = APP_URL + "/zanWebapp/careu/app/auction/findAuctionDetail";
    public static final String addOfferPrice = APP_URL + "/zanWebapp/careu/app/auction/addOfferPrice";
    public static final String findTeacherConsultOrderPage = APP_URL + "/zanWebapp/careu/app/order/findTeacherConsultOrderPage";
    public static final String findAuctionOfferRecord = APP_URL + "/zanWebapp/careu/app/auction/findAuctionOfferRecord";
    public static final String findTeacherConsultOrderInfo = APP_URL + "/zanWebapp/careu/app/order/findTeacherConsultOrderInfo";
    public static final String findAuctionOrderManagePage = APP_URL + "/zanWebapp/careu/app/auction/findAuctionOrderManagePage";

    public static final String getUserFllowAuctionList = APP_URL + "/zanWebapp/careu/app/auction/getUserFllowAuctionList";

    /**
     * These trainingCamp list and detail paths share a prefix with getTeacherTrainCampInfo,
     * updateRecord and teacherComfirm above.
     */
    public static final String trainCampOrderList = APP_URL + "/zanWebapp/careu/app/trainingCamp/trainCampOrderList";
    public static final String trainCampOrderDeatils = APP_URL + "/zanWebapp/careu/app/trainingCamp/trainCampOrderDeatils";
    public static final String trainTeacherCouseListPage = APP_URL + "/zanWebapp/careu/app/trainingCamp/trainTeacherCouseListPage";

    public static final String findSuretyOrderList= APP_URL + "/zanWebapp/careu/app/auction/findSuretyOrderList";

    public static final String findLabelByStars = APP_URL + "/zanWebapp/careu/app/order/findLabelByStars";

    /**
     * TrainCourseListPage resolves to trainCouseListPage and trainTeacherCouseListPage resolves to
     * trainTeacherCouseListPage. They are two distinct routes under the same prefix, and the path
     * segments are spelled differently from this constant's name.
     */
    public static final String TrainCourseListPage= APP_URL + "/zanWebapp/careu/app/trainingCamp/trainCouseListPage";
}
