/*
 * Maps Android layout resources to their data-binding classes, so that a binding object can be
 * built for an inflated view. A layout resource id is first turned into a dense internal id from 1
 * to 159 through a static SparseIntArray. getDataBinder then sends that id to one of four helper
 * methods, each covering a block of ids. The helper checks the view's tag string and constructs
 * the matching binding. Two nested lookups, filled on first use, serve the reverse direction: tag
 * string to resource id, and binding variable id to name. Adding a layout means changing the
 * constant, both lookups, the router and one helper together.
 */
package com.project.snowballs.snowballs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.databinding.ActivityPicPreBindingImpl;
import com.project.snowballs.snowballs.databinding.ActivityPicSelectBindingImpl;
import com.project.snowballs.snowballs.databinding.HeadChallengeBindingImpl;
import com.project.snowballs.snowballs.databinding.HeadVideoDetailBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemActHeadBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemActionNoticeBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemAdBigPicBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemAddressListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemAllClubListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemAtListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemAuditListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemBossFinancialListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCashVolumeListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCertificateListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCheckBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubMemberAppalyBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubMemberBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubMemberChangeBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubMemberListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubMemberRemoveBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubMsgBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubPhotoDetailBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubPhotoListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubPhotoListOutBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemClubsearchListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachAppointmentPriceNormalBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachCommentsListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachCommentsReplyListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachLabelBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachPeopleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachSnowSelectBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachStatisticsAllBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachSysNoticeBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCoachWalletInfoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCollectGoodsBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCommentAtListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCommentSunBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCutHistoryBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCutListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCutMyBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemCutPeopleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemDefaultOrderBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemDetail4CommentBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemDeviceListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemDynamicAdVideoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemDynamicMsgBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemFrequentContactsListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemGoodsOrderBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemGroupItemBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemHead2BindingImpl;
import com.project.snowballs.snowballs.databinding.ItemHomepage45BindingImpl;
import com.project.snowballs.snowballs.databinding.ItemHomepage4ArticleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemHomepage4MulBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemHomepage4PhotoSingleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemHomepage4VideoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemIntegarrulesItemBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListCoachMatchBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListCommentBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListDynamicFollowBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListDynamicNearBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListEquipBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListEquipDroplistBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListEquipMylistBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListEquipSingleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListEquipSunBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListExpressAdBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListFansBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListFollowBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListGroupNearBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListHomeTopBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListLotteryHistoryBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListMatchBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListOrderBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListOrderCoachAppointment2BindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListOrderCoachAppointmentBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListOrderGroupBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListOrderMatchBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListPeople2BindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListPeopleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListPeopleNearBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListPeopleSelectBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListPhotoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListSafeBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListSafeTextBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListSnowBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListSnowCommentBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListSocialSelectBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListStyleVideoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemListSystemNoticeBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemMatrixStyleVideoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemMessageLikeCollectBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemMoneyBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemMymedalListItemBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemMymembersListItemBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemNearClubListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemOrderCutBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemOrderListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPageListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPeopleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPermissionExplainBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPhoto4BindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPhotoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPhotoSeatchHistoryLabelBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPhotoSimilarLabelBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPlayPageBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPlaywithBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPraisePeopleListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPrePhotoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemPub4PhotoBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemRecommendedVideoListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemScheduleWaitBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSearchPeopleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSearchTagBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSecondCommentsListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSelectDayBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSelectListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSignDataBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSignFixRecordBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSignSnowBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSizeCutBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSizePopBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSnowCoachDayBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSnowCoachListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSnowCoachPeopleBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSnowDetailCoachListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSnowSelectLeftBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSnowSelectRightBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSnowWeatherBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSosBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSosCenterBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSosMsgBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSospeoplesavehBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSospeoplesavevBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSpellGroupMsgBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemSystemListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTeachVideoListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTeamAvatarBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTicketOrderBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTicketTimeBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrainDetailBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrainHistoryBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrajShareChangeBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrajShareRemoveBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrajectory4NearFriendBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrajectoryChallengeListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrajectoryChallengeTopBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrajectoryRecordListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemVerifySnowBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemVideoCommentsListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemVideoplayListBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemVoiceChoiceBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemZongheBindingImpl;
import com.project.snowballs.snowballs.databinding.LayoutListDyanmicStaggeredBindingImpl;
import com.project.snowballs.snowballs.databinding.ListitemAdLargeVideoBindingImpl;
import com.project.snowballs.snowballs.databinding.PublishFragmentBindingImpl;
import com.project.snowballs.snowballs.databinding.ViewItemPhotoMemoryBindingImpl;
import com.project.snowballs.snowballs.databinding.ViewPhotoAlbumCellBindingImpl;
import com.project.snowballs.snowballs.databinding.ViewPhotoAlbumDetailCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and overrides its entry points. All state is static and is filled
 * during class initialization. Instances hold no fields, so every instance reads the same tables.
 * Each internal id declared below must appear once in INTERNAL_LAYOUT_ID_LOOKUP, once in the
 * router in getDataBinder, and in exactly one helper switch. Java rejects a duplicate case value
 * inside one switch at compile time. That catches two constants given the same number, as long as
 * both are listed in the same switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as "not a layout in this table", so a real id of 0 could not be told
   * apart from a miss. Ids 1 to 50, from this constant through LAYOUT_ITEMGROUPITEM, are the ones
   * internalGetViewDataBinding0 handles.
   */
  private static final int LAYOUT_ACTIVITYPICPRE = 1;

  private static final int LAYOUT_ACTIVITYPICSELECT = 2;

  private static final int LAYOUT_HEADCHALLENGE = 3;

  private static final int LAYOUT_HEADVIDEODETAIL = 4;

  private static final int LAYOUT_ITEMACTHEAD = 5;

  private static final int LAYOUT_ITEMACTIONNOTICE = 6;

  private static final int LAYOUT_ITEMADBIGPIC = 7;

  private static final int LAYOUT_ITEMADDRESSLIST = 8;

  private static final int LAYOUT_ITEMALLCLUBLIST = 9;

  private static final int LAYOUT_ITEMATLIST = 10;

  private static final int LAYOUT_ITEMAUDITLIST = 11;

  private static final int LAYOUT_ITEMBOSSFINANCIALLIST = 12;

  private static final int LAYOUT_ITEMCASHVOLUMELIST = 13;

  private static final int LAYOUT_ITEMCERTIFICATELIST = 14;

  private static final int LAYOUT_ITEMCHECK = 15;

  private static final int LAYOUT_ITEMCLUBMEMBER = 16;

  /**
   * The name keeps the spelling appaly from the resource item_club_member_appaly. The helper's tag
   * literal and the binding class ItemClubMemberAppalyBindingImpl use that same spelling. Renaming
   * any one of them alone would stop the tag match.
   */
  private static final int LAYOUT_ITEMCLUBMEMBERAPPALY = 17;

  private static final int LAYOUT_ITEMCLUBMEMBERCHANGE = 18;

  private static final int LAYOUT_ITEMCLUBMEMBERLIST = 19;

  private static final int LAYOUT_ITEMCLUBMEMBERREMOVE = 20;

  private static final int LAYOUT_ITEMCLUBMSG = 21;

  private static final int LAYOUT_ITEMCLUBPHOTODETAIL = 22;

  private static final int LAYOUT_ITEMCLUBPHOTOLIST = 23;

  private static final int LAYOUT_ITEMCLUBPHOTOLISTOUT = 24;

  private static final int LAYOUT_ITEMCLUBSEARCHLIST = 25;

  private static final int LAYOUT_ITEMCOACHAPPOINTMENTPRICENORMAL = 26;

  private static final int LAYOUT_ITEMCOACHCOMMENTSLIST = 27;

  private static final int LAYOUT_ITEMCOACHCOMMENTSREPLYLIST = 28;

  private static final int LAYOUT_ITEMCOACHLABEL = 29;

  private static final int LAYOUT_ITEMCOACHLIST = 30;

  private static final int LAYOUT_ITEMCOACHPEOPLE = 31;

  private static final int LAYOUT_ITEMCOACHSNOWSELECT = 32;

  private static final int LAYOUT_ITEMCOACHSTATISTICSALL = 33;

  private static final int LAYOUT_ITEMCOACHSYSNOTICE = 34;

  private static final int LAYOUT_ITEMCOACHWALLETINFO = 35;

  private static final int LAYOUT_ITEMCOLLECTGOODS = 36;

  private static final int LAYOUT_ITEMCOMMENTATLIST = 37;

  private static final int LAYOUT_ITEMCOMMENTSUN = 38;

  private static final int LAYOUT_ITEMCUTHISTORY = 39;

  private static final int LAYOUT_ITEMCUTLIST = 40;

  private static final int LAYOUT_ITEMCUTMY = 41;

  private static final int LAYOUT_ITEMCUTPEOPLE = 42;

  private static final int LAYOUT_ITEMDEFAULTORDER = 43;

  private static final int LAYOUT_ITEMDETAIL4COMMENT = 44;

  private static final int LAYOUT_ITEMDEVICELIST = 45;

  private static final int LAYOUT_ITEMDYNAMICADVIDEO = 46;

  private static final int LAYOUT_ITEMDYNAMICMSG = 47;

  private static final int LAYOUT_ITEMFREQUENTCONTACTSLIST = 48;

  private static final int LAYOUT_ITEMGOODSORDER = 49;

  /**
   * Id 50 is the last id routed to internalGetViewDataBinding0. The router's first case group ends
   * with this constant. Renumbering it past 50 would also require moving its case to the helper
   * that owns the new number.
   */
  private static final int LAYOUT_ITEMGROUPITEM = 50;

  /**
   * Id 51 opens the block handled by internalGetViewDataBinding1, which covers 51 to 100. The
   * numbers follow the order of the layout resource names, which is why item_head2 comes right
   * after item_group_item.
   */
  private static final int LAYOUT_ITEMHEAD2 = 51;

  /**
   * The constant drops the underscore between 4 and 5 in item_homepage4_5. The tag string compared
   * in the helper keeps it, as layout/item_homepage4_5_0. So the constant name cannot be used to
   * rebuild the tag.
   */
  private static final int LAYOUT_ITEMHOMEPAGE45 = 52;

  private static final int LAYOUT_ITEMHOMEPAGE4ARTICLE = 53;

  private static final int LAYOUT_ITEMHOMEPAGE4MUL = 54;

  private static final int LAYOUT_ITEMHOMEPAGE4PHOTOSINGLE = 55;

  private static final int LAYOUT_ITEMHOMEPAGE4VIDEO = 56;

  /**
   * The resource is named item_integarrules_item, and the constant, tag literal and binding class
   * all follow that spelling as written. Id 57 falls in the 51 to 100 block.
   */
  private static final int LAYOUT_ITEMINTEGARRULESITEM = 57;

  private static final int LAYOUT_ITEMLISTCOACHMATCH = 58;

  private static final int LAYOUT_ITEMLISTCOMMENT = 59;

  private static final int LAYOUT_ITEMLISTDYNAMICFOLLOW = 60;

  private static final int LAYOUT_ITEMLISTDYNAMICNEAR = 61;

  private static final int LAYOUT_ITEMLISTEQUIP = 62;

  private static final int LAYOUT_ITEMLISTEQUIPDROPLIST = 63;

  private static final int LAYOUT_ITEMLISTEQUIPMYLIST = 64;

  private static final int LAYOUT_ITEMLISTEQUIPSINGLE = 65;

  private static final int LAYOUT_ITEMLISTEQUIPSUN = 66;

  private static final int LAYOUT_ITEMLISTEXPRESSAD = 67;

  private static final int LAYOUT_ITEMLISTFANS = 68;

  private static final int LAYOUT_ITEMLISTFOLLOW = 69;

  private static final int LAYOUT_ITEMLISTGROUPNEAR = 70;

  private static final int LAYOUT_ITEMLISTHOMETOP = 71;

  private static final int LAYOUT_ITEMLISTLOTTERYHISTORY = 72;

  private static final int LAYOUT_ITEMLISTMATCH = 73;

  private static final int LAYOUT_ITEMLISTORDER = 74;

  private static final int LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT = 75;

  /**
   * Ids 75 and 76 keep item_list_order_coach_appointment and its variant ending in 2 next to each
   * other in the same helper. Because the helper compares whole strings, a tag from one of these
   * layouts cannot satisfy the other's case.
   */
  private static final int LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT2 = 76;

  private static final int LAYOUT_ITEMLISTORDERGROUP = 77;

  private static final int LAYOUT_ITEMLISTORDERMATCH = 78;

  private static final int LAYOUT_ITEMLISTPEOPLE = 79;

  private static final int LAYOUT_ITEMLISTPEOPLE2 = 80;

  private static final int LAYOUT_ITEMLISTPEOPLENEAR = 81;

  private static final int LAYOUT_ITEMLISTPEOPLESELECT = 82;

  private static final int LAYOUT_ITEMLISTPHOTO = 83;

  private static final int LAYOUT_ITEMLISTSAFE = 84;

  private static final int LAYOUT_ITEMLISTSAFETEXT = 85;

  private static final int LAYOUT_ITEMLISTSNOW = 86;

  private static final int LAYOUT_ITEMLISTSNOWCOMMENT = 87;

  private static final int LAYOUT_ITEMLISTSOCIALSELECT = 88;

  private static final int LAYOUT_ITEMLISTSTYLEVIDEO = 89;

  private static final int LAYOUT_ITEMLISTSYSTEMNOTICE = 90;

  private static final int LAYOUT_ITEMMATRIXSTYLEVIDEO = 91;

  private static final int LAYOUT_ITEMMESSAGELIKECOLLECT = 92;

  private static final int LAYOUT_ITEMMONEY = 93;

  private static final int LAYOUT_ITEMMYMEDALLISTITEM = 94;

  private static final int LAYOUT_ITEMMYMEMBERSLISTITEM = 95;

  private static final int LAYOUT_ITEMNEARCLUBLIST = 96;

  private static final int LAYOUT_ITEMORDERCUT = 97;

  private static final int LAYOUT_ITEMORDERLIST = 98;

  private static final int LAYOUT_ITEMPAGELIST = 99;

  /**
   * Id 100 closes the block handled by internalGetViewDataBinding1. LAYOUT_ITEMPEOPLE is also the
   * last label of the router's second case group.
   */
  private static final int LAYOUT_ITEMPEOPLE = 100;

  /**
   * Id 101 opens the block handled by internalGetViewDataBinding2, which covers 101 to 150. It is
   * the last block of fifty ids.
   */
  private static final int LAYOUT_ITEMPERMISSIONEXPLAIN = 101;

  private static final int LAYOUT_ITEMPHOTO = 102;

  /**
   * item_photo4 (103) sits between item_photo (102) and item_photo_seatch_history_label (104).
   * When the layout names are compared character by character, the digit 4 (code 52) sorts before
   * an underscore (code 95).
   */
  private static final int LAYOUT_ITEMPHOTO4 = 103;

  private static final int LAYOUT_ITEMPHOTOSEATCHHISTORYLABEL = 104;

  private static final int LAYOUT_ITEMPHOTOSIMILARLABEL = 105;

  private static final int LAYOUT_ITEMPLAYPAGE = 106;

  private static final int LAYOUT_ITEMPLAYWITH = 107;

  private static final int LAYOUT_ITEMPRAISEPEOPLELIST = 108;

  private static final int LAYOUT_ITEMPREPHOTO = 109;

  private static final int LAYOUT_ITEMPUB4PHOTO = 110;

  private static final int LAYOUT_ITEMRECOMMENDEDVIDEOLIST = 111;

  private static final int LAYOUT_ITEMSCHEDULEWAIT = 112;

  private static final int LAYOUT_ITEMSEARCHPEOPLE = 113;

  private static final int LAYOUT_ITEMSEARCHTAG = 114;

  private static final int LAYOUT_ITEMSECONDCOMMENTSLIST = 115;

  private static final int LAYOUT_ITEMSELECTDAY = 116;

  private static final int LAYOUT_ITEMSELECTLIST = 117;

  private static final int LAYOUT_ITEMSIGNDATA = 118;

  private static final int LAYOUT_ITEMSIGNFIXRECORD = 119;

  private static final int LAYOUT_ITEMSIGNSNOW = 120;

  private static final int LAYOUT_ITEMSIZECUT = 121;

  private static final int LAYOUT_ITEMSIZEPOP = 122;

  private static final int LAYOUT_ITEMSNOWCOACHDAY = 123;

  private static final int LAYOUT_ITEMSNOWCOACHLIST = 124;

  private static final int LAYOUT_ITEMSNOWCOACHPEOPLE = 125;

  private static final int LAYOUT_ITEMSNOWDETAILCOACHLIST = 126;

  private static final int LAYOUT_ITEMSNOWSELECTLEFT = 127;

  private static final int LAYOUT_ITEMSNOWSELECTRIGHT = 128;

  private static final int LAYOUT_ITEMSNOWWEATHER = 129;

  private static final int LAYOUT_ITEMSOS = 130;

  private static final int LAYOUT_ITEMSOSCENTER = 131;

  private static final int LAYOUT_ITEMSOSMSG = 132;

  private static final int LAYOUT_ITEMSOSPEOPLESAVEH = 133;

  private static final int LAYOUT_ITEMSOSPEOPLESAVEV = 134;

  private static final int LAYOUT_ITEMSPELLGROUPMSG = 135;

  private static final int LAYOUT_ITEMSYSTEMLIST = 136;

  private static final int LAYOUT_ITEMTEACHVIDEOLIST = 137;

  private static final int LAYOUT_ITEMTEAMAVATAR = 138;

  private static final int LAYOUT_ITEMTICKETORDER = 139;

  private static final int LAYOUT_ITEMTICKETTIME = 140;

  private static final int LAYOUT_ITEMTRAINDETAIL = 141;

  private static final int LAYOUT_ITEMTRAINHISTORY = 142;

  /**
   * The four trajectory constants hold 145 to 148, yet they are declared before
   * LAYOUT_ITEMTRAJSHARECHANGE (143) and LAYOUT_ITEMTRAJSHAREREMOVE (144). Declarations follow the
   * constant names, where TRAJE sorts before TRAJS because E (69) comes before S (83). The numbers
   * follow the layout names, where traj_ sorts before traje because an underscore (95) comes
   * before e (101). Code reads these only by name, so the textual order has no effect. A new id
   * must still avoid 143 to 148.
   */
  private static final int LAYOUT_ITEMTRAJECTORY4NEARFRIEND = 145;

  private static final int LAYOUT_ITEMTRAJECTORYCHALLENGELIST = 146;

  private static final int LAYOUT_ITEMTRAJECTORYCHALLENGETOP = 147;

  private static final int LAYOUT_ITEMTRAJECTORYRECORDLIST = 148;

  /**
   * Declared after the 148 constant but numbered 143, as explained above. It still lies inside 101
   * to 150, so the router sends it to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMTRAJSHARECHANGE = 143;

  private static final int LAYOUT_ITEMTRAJSHAREREMOVE = 144;

  private static final int LAYOUT_ITEMVERIFYSNOW = 149;

  /**
   * Id 150 is the last id routed to internalGetViewDataBinding2, and the last id of the three
   * fifty-id blocks.
   */
  private static final int LAYOUT_ITEMVIDEOCOMMENTSLIST = 150;

  /**
   * Id 151 opens the final, shorter block of nine ids, 151 to 159, handled by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMVIDEOPLAYLIST = 151;

  private static final int LAYOUT_ITEMVOICECHOICE = 152;

  private static final int LAYOUT_ITEMZONGHE = 153;

  /**
   * The resource is named layout_list_dyanmic_staggered. The constant keeps that spelling, and so
   * must the tag literal and the lookup key. Id 154.
   */
  private static final int LAYOUT_LAYOUTLISTDYANMICSTAGGERED = 154;

  private static final int LAYOUT_LISTITEMADLARGEVIDEO = 155;

  private static final int LAYOUT_PUBLISHFRAGMENT = 156;

  private static final int LAYOUT_VIEWITEMPHOTOMEMORY = 157;

  private static final int LAYOUT_VIEWPHOTOALBUMCELL = 158;

  /**
   * 159 is both the highest internal id and the number of mapped layouts. That is why
   * INTERNAL_LAYOUT_ID_LOOKUP and the tag lookup are each created with capacity 159.
   */
  private static final int LAYOUT_VIEWPHOTOALBUMDETAILCELL = 159;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The static block below
   * fills it once during class initialization. After that it is only read, by both getDataBinder
   * overloads. The initial capacity matches the 159 put calls, so the array does not grow while it
   * is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(159);

  static {
    // Each put pairs a resource id with its internal id. Lookups do not depend on the order of the
    // puts, and here the values simply run from 1 upward. If the same resource id were put twice,
    // the later internal id would silently replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.activity_pic_pre, LAYOUT_ACTIVITYPICPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.activity_pic_select, LAYOUT_ACTIVITYPICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.head_challenge, LAYOUT_HEADCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.head_video_detail, LAYOUT_HEADVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_act_head, LAYOUT_ITEMACTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_action_notice, LAYOUT_ITEMACTIONNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_ad_big_pic, LAYOUT_ITEMADBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_address_list, LAYOUT_ITEMADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_all_club_list, LAYOUT_ITEMALLCLUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_at_list, LAYOUT_ITEMATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_audit_list, LAYOUT_ITEMAUDITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_boss_financial_list, LAYOUT_ITEMBOSSFINANCIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_cash_volume_list, LAYOUT_ITEMCASHVOLUMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_certificate_list, LAYOUT_ITEMCERTIFICATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_check, LAYOUT_ITEMCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_member, LAYOUT_ITEMCLUBMEMBER);
    // item_club_member_appaly maps to 17. It sits between item_club_member (16) and
    // item_club_member_change (18), which again follows the order of the resource names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_member_appaly, LAYOUT_ITEMCLUBMEMBERAPPALY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_member_change, LAYOUT_ITEMCLUBMEMBERCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_member_list, LAYOUT_ITEMCLUBMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_member_remove, LAYOUT_ITEMCLUBMEMBERREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_msg, LAYOUT_ITEMCLUBMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_photo_detail, LAYOUT_ITEMCLUBPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_photo_list, LAYOUT_ITEMCLUBPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_club_photo_list_out, LAYOUT_ITEMCLUBPHOTOLISTOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_clubsearch_list, LAYOUT_ITEMCLUBSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_appointment_price_normal, LAYOUT_ITEMCOACHAPPOINTMENTPRICENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_comments_list, LAYOUT_ITEMCOACHCOMMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_comments_reply_list, LAYOUT_ITEMCOACHCOMMENTSREPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_label, LAYOUT_ITEMCOACHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_list, LAYOUT_ITEMCOACHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_people, LAYOUT_ITEMCOACHPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_snow_select, LAYOUT_ITEMCOACHSNOWSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_statistics_all, LAYOUT_ITEMCOACHSTATISTICSALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_sys_notice, LAYOUT_ITEMCOACHSYSNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_coach_wallet_info, LAYOUT_ITEMCOACHWALLETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_collect_goods, LAYOUT_ITEMCOLLECTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_comment_at_list, LAYOUT_ITEMCOMMENTATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_comment_sun, LAYOUT_ITEMCOMMENTSUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_cut_history, LAYOUT_ITEMCUTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_cut_list, LAYOUT_ITEMCUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_cut_my, LAYOUT_ITEMCUTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_cut_people, LAYOUT_ITEMCUTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_default_order, LAYOUT_ITEMDEFAULTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_detail4_comment, LAYOUT_ITEMDETAIL4COMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_dynamic_ad_video, LAYOUT_ITEMDYNAMICADVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_dynamic_msg, LAYOUT_ITEMDYNAMICMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_frequent_contacts_list, LAYOUT_ITEMFREQUENTCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_goods_order, LAYOUT_ITEMGOODSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_group_item, LAYOUT_ITEMGROUPITEM);
    // From here the values fall in the 51 to 100 block. Worked example: a view inflated from
    // item_head2 arrives with layoutId R.layout.item_head2. This table yields 51, and
    // getDataBinder hands it to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_head2, LAYOUT_ITEMHEAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_homepage4_5, LAYOUT_ITEMHOMEPAGE45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_homepage4_article, LAYOUT_ITEMHOMEPAGE4ARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_homepage4_mul, LAYOUT_ITEMHOMEPAGE4MUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_homepage4_photo_single, LAYOUT_ITEMHOMEPAGE4PHOTOSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_homepage4_video, LAYOUT_ITEMHOMEPAGE4VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_integarrules_item, LAYOUT_ITEMINTEGARRULESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_coach_match, LAYOUT_ITEMLISTCOACHMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_comment, LAYOUT_ITEMLISTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_dynamic_follow, LAYOUT_ITEMLISTDYNAMICFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_dynamic_near, LAYOUT_ITEMLISTDYNAMICNEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_equip, LAYOUT_ITEMLISTEQUIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_equip_droplist, LAYOUT_ITEMLISTEQUIPDROPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_equip_mylist, LAYOUT_ITEMLISTEQUIPMYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_equip_single, LAYOUT_ITEMLISTEQUIPSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_equip_sun, LAYOUT_ITEMLISTEQUIPSUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_express_ad, LAYOUT_ITEMLISTEXPRESSAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_fans, LAYOUT_ITEMLISTFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_follow, LAYOUT_ITEMLISTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_group_near, LAYOUT_ITEMLISTGROUPNEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_home_top, LAYOUT_ITEMLISTHOMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_lottery_history, LAYOUT_ITEMLISTLOTTERYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_match, LAYOUT_ITEMLISTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_order, LAYOUT_ITEMLISTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_order_coach_appointment, LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT);
    // The variant ending in 2 maps to 76, one above its base layout at 75. Both fall in the second
    // block, so one helper tells them apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_order_coach_appointment2, LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_order_group, LAYOUT_ITEMLISTORDERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_order_match, LAYOUT_ITEMLISTORDERMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_people, LAYOUT_ITEMLISTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_people2, LAYOUT_ITEMLISTPEOPLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_people_near, LAYOUT_ITEMLISTPEOPLENEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_people_select, LAYOUT_ITEMLISTPEOPLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_photo, LAYOUT_ITEMLISTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_safe, LAYOUT_ITEMLISTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_safe_text, LAYOUT_ITEMLISTSAFETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_snow, LAYOUT_ITEMLISTSNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_snow_comment, LAYOUT_ITEMLISTSNOWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_social_select, LAYOUT_ITEMLISTSOCIALSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_style_video, LAYOUT_ITEMLISTSTYLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_list_system_notice, LAYOUT_ITEMLISTSYSTEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_matrix_style_video, LAYOUT_ITEMMATRIXSTYLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_message_like_collect, LAYOUT_ITEMMESSAGELIKECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_money, LAYOUT_ITEMMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_mymedal_list_item, LAYOUT_ITEMMYMEDALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_mymembers_list_item, LAYOUT_ITEMMYMEMBERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_near_club_list, LAYOUT_ITEMNEARCLUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_order_cut, LAYOUT_ITEMORDERCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_order_list, LAYOUT_ITEMORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_page_list, LAYOUT_ITEMPAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_people, LAYOUT_ITEMPEOPLE);
    // From here the values fall in the 101 to 150 block, starting with item_permission_explain at
    // 101.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_permission_explain, LAYOUT_ITEMPERMISSIONEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_photo4, LAYOUT_ITEMPHOTO4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_photo_seatch_history_label, LAYOUT_ITEMPHOTOSEATCHHISTORYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_photo_similar_label, LAYOUT_ITEMPHOTOSIMILARLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_play_page, LAYOUT_ITEMPLAYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_playwith, LAYOUT_ITEMPLAYWITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_praise_people_list, LAYOUT_ITEMPRAISEPEOPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_pre_photo, LAYOUT_ITEMPREPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_pub4_photo, LAYOUT_ITEMPUB4PHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_recommended_video_list, LAYOUT_ITEMRECOMMENDEDVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_schedule_wait, LAYOUT_ITEMSCHEDULEWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_search_people, LAYOUT_ITEMSEARCHPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_search_tag, LAYOUT_ITEMSEARCHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_second_comments_list, LAYOUT_ITEMSECONDCOMMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_select_day, LAYOUT_ITEMSELECTDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_select_list, LAYOUT_ITEMSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sign_data, LAYOUT_ITEMSIGNDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sign_fix_record, LAYOUT_ITEMSIGNFIXRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sign_snow, LAYOUT_ITEMSIGNSNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_size_cut, LAYOUT_ITEMSIZECUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_size_pop, LAYOUT_ITEMSIZEPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_snow_coach_day, LAYOUT_ITEMSNOWCOACHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_snow_coach_list, LAYOUT_ITEMSNOWCOACHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_snow_coach_people, LAYOUT_ITEMSNOWCOACHPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_snow_detail_coach_list, LAYOUT_ITEMSNOWDETAILCOACHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_snow_select_left, LAYOUT_ITEMSNOWSELECTLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_snow_select_right, LAYOUT_ITEMSNOWSELECTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_snow_weather, LAYOUT_ITEMSNOWWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sos, LAYOUT_ITEMSOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sos_center, LAYOUT_ITEMSOSCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sos_msg, LAYOUT_ITEMSOSMSG);
    // The two sospeoplesave layouts map to 133 and 134. Their resource names differ only in the
    // final letter, h or v.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sospeoplesaveh, LAYOUT_ITEMSOSPEOPLESAVEH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_sospeoplesavev, LAYOUT_ITEMSOSPEOPLESAVEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_spell_group_msg, LAYOUT_ITEMSPELLGROUPMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_system_list, LAYOUT_ITEMSYSTEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_teach_video_list, LAYOUT_ITEMTEACHVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_team_avatar, LAYOUT_ITEMTEAMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_ticket_order, LAYOUT_ITEMTICKETORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_ticket_time, LAYOUT_ITEMTICKETTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_train_detail, LAYOUT_ITEMTRAINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_train_history, LAYOUT_ITEMTRAINHISTORY);
    // These two puts carry 143 and 144, and the next four carry 145 to 148. So in this table the
    // numbers run in order, unlike the constant declarations.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_traj_share_change, LAYOUT_ITEMTRAJSHARECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_traj_share_remove, LAYOUT_ITEMTRAJSHAREREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_trajectory4_near_friend, LAYOUT_ITEMTRAJECTORY4NEARFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_trajectory_challenge_list, LAYOUT_ITEMTRAJECTORYCHALLENGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_trajectory_challenge_top, LAYOUT_ITEMTRAJECTORYCHALLENGETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_trajectory_record_list, LAYOUT_ITEMTRAJECTORYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_verify_snow, LAYOUT_ITEMVERIFYSNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_video_comments_list, LAYOUT_ITEMVIDEOCOMMENTSLIST);
    // From here the values fall in the 151 to 159 block handled by internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_videoplay_list, LAYOUT_ITEMVIDEOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_voice_choice, LAYOUT_ITEMVOICECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.item_zonghe, LAYOUT_ITEMZONGHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.layout_list_dyanmic_staggered, LAYOUT_LAYOUTLISTDYANMICSTAGGERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.listitem_ad_large_video, LAYOUT_LISTITEMADLARGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.publish_fragment, LAYOUT_PUBLISHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.view_item_photo_memory, LAYOUT_VIEWITEMPHOTOMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.view_photo_album_cell, LAYOUT_VIEWPHOTOALBUMCELL);
    // This is the last of the 159 entries. For a layoutId missing from this table, get returns 0,
    // and getDataBinder then returns null without touching the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.project.snowballs.snowballs.R.layout.view_photo_album_detail_cell, LAYOUT_VIEWPHOTOALBUMDETAILCELL);
  }

  /**
   * Handles internal ids 1 to 50. For the id it receives, it requires the tag to equal one
   * expected string and then builds that layout's binding from the given component and view. Any
   * other tag throws IllegalArgumentException. Splitting the 159 cases over four methods gives
   * each switch at most fifty cases. The only caller is getDataBinder, which has already rejected
   * a null tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the internal id, not the resource id. Its case labels are therefore the
    // small constants declared above.
    switch(internalId) {
      // Worked trace: getDataBinder receives R.layout.activity_pic_pre and the lookup yields 1.
      // The router picks this method, and a tag of layout/activity_pic_pre_0 produces an
      // ActivityPicPreBindingImpl.
      case  LAYOUT_ACTIVITYPICPRE: {
        // The literal is the receiver of equals, so a tag that is not a String, for example an
        // Integer, compares false. It then falls through to the exception instead of causing a
        // ClassCastException. The match is exact and case-sensitive.
        if ("layout/activity_pic_pre_0".equals(tag)) {
          return new ActivityPicPreBindingImpl(component, view);
        }
        // The message embeds the received tag through string concatenation, which calls its
        // toString. A wrong tag therefore shows up verbatim in the stack trace. Throwing here
        // instead of returning null makes a view paired with the wrong layout id fail at bind
        // time.
        throw new IllegalArgumentException("The tag for activity_pic_pre is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICSELECT: {
        if ("layout/activity_pic_select_0".equals(tag)) {
          return new ActivityPicSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pic_select is invalid. Received: " + tag);
      }
      // Id 3. The layout head_challenge has no item_ prefix, but the tag rule is the same: the tag
      // string is layout/, the resource name, then _0.
      case  LAYOUT_HEADCHALLENGE: {
        if ("layout/head_challenge_0".equals(tag)) {
          return new HeadChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADVIDEODETAIL: {
        if ("layout/head_video_detail_0".equals(tag)) {
          return new HeadVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTHEAD: {
        if ("layout/item_act_head_0".equals(tag)) {
          return new ItemActHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_act_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIONNOTICE: {
        if ("layout/item_action_notice_0".equals(tag)) {
          return new ItemActionNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_action_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADBIGPIC: {
        if ("layout/item_ad_big_pic_0".equals(tag)) {
          return new ItemAdBigPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_big_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDRESSLIST: {
        if ("layout/item_address_list_0".equals(tag)) {
          return new ItemAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLCLUBLIST: {
        if ("layout/item_all_club_list_0".equals(tag)) {
          return new ItemAllClubListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_club_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATLIST: {
        if ("layout/item_at_list_0".equals(tag)) {
          return new ItemAtListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_at_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITLIST: {
        if ("layout/item_audit_list_0".equals(tag)) {
          return new ItemAuditListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOSSFINANCIALLIST: {
        if ("layout/item_boss_financial_list_0".equals(tag)) {
          return new ItemBossFinancialListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_boss_financial_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCASHVOLUMELIST: {
        if ("layout/item_cash_volume_list_0".equals(tag)) {
          return new ItemCashVolumeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cash_volume_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCERTIFICATELIST: {
        if ("layout/item_certificate_list_0".equals(tag)) {
          return new ItemCertificateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_certificate_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECK: {
        if ("layout/item_check_0".equals(tag)) {
          return new ItemCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check is invalid. Received: " + tag);
      }
      // item_club_member and item_club_member_list share a prefix. Because equals compares the
      // whole tag, layout/item_club_member_list_0 does not satisfy this case. That view reaches
      // its own case only through internal id 19.
      case  LAYOUT_ITEMCLUBMEMBER: {
        if ("layout/item_club_member_0".equals(tag)) {
          return new ItemClubMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBMEMBERAPPALY: {
        if ("layout/item_club_member_appaly_0".equals(tag)) {
          return new ItemClubMemberAppalyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_member_appaly is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBMEMBERCHANGE: {
        if ("layout/item_club_member_change_0".equals(tag)) {
          return new ItemClubMemberChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_member_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBMEMBERLIST: {
        if ("layout/item_club_member_list_0".equals(tag)) {
          return new ItemClubMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBMEMBERREMOVE: {
        if ("layout/item_club_member_remove_0".equals(tag)) {
          return new ItemClubMemberRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_member_remove is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBMSG: {
        if ("layout/item_club_msg_0".equals(tag)) {
          return new ItemClubMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBPHOTODETAIL: {
        if ("layout/item_club_photo_detail_0".equals(tag)) {
          return new ItemClubPhotoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_photo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBPHOTOLIST: {
        if ("layout/item_club_photo_list_0".equals(tag)) {
          return new ItemClubPhotoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_photo_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLUBPHOTOLISTOUT: {
        if ("layout/item_club_photo_list_out_0".equals(tag)) {
          return new ItemClubPhotoListOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_club_photo_list_out is invalid. Received: " + tag);
      }
      // The resource name item_clubsearch_list has no underscore between club and search. The tag
      // literal, the message and the binding class ItemClubsearchListBindingImpl all follow it as
      // written.
      case  LAYOUT_ITEMCLUBSEARCHLIST: {
        if ("layout/item_clubsearch_list_0".equals(tag)) {
          return new ItemClubsearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clubsearch_list is invalid. Received: " + tag);
      }
      // This is the longest name in this block. The tag must be
      // layout/item_coach_appointment_price_normal_0 in full, since equals has no partial or
      // prefix matching.
      case  LAYOUT_ITEMCOACHAPPOINTMENTPRICENORMAL: {
        if ("layout/item_coach_appointment_price_normal_0".equals(tag)) {
          return new ItemCoachAppointmentPriceNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_appointment_price_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHCOMMENTSLIST: {
        if ("layout/item_coach_comments_list_0".equals(tag)) {
          return new ItemCoachCommentsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_comments_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHCOMMENTSREPLYLIST: {
        if ("layout/item_coach_comments_reply_list_0".equals(tag)) {
          return new ItemCoachCommentsReplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_comments_reply_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHLABEL: {
        if ("layout/item_coach_label_0".equals(tag)) {
          return new ItemCoachLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHLIST: {
        if ("layout/item_coach_list_0".equals(tag)) {
          return new ItemCoachListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHPEOPLE: {
        if ("layout/item_coach_people_0".equals(tag)) {
          return new ItemCoachPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSNOWSELECT: {
        if ("layout/item_coach_snow_select_0".equals(tag)) {
          return new ItemCoachSnowSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_snow_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSTATISTICSALL: {
        if ("layout/item_coach_statistics_all_0".equals(tag)) {
          return new ItemCoachStatisticsAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_statistics_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSYSNOTICE: {
        if ("layout/item_coach_sys_notice_0".equals(tag)) {
          return new ItemCoachSysNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_sys_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHWALLETINFO: {
        if ("layout/item_coach_wallet_info_0".equals(tag)) {
          return new ItemCoachWalletInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_wallet_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTGOODS: {
        if ("layout/item_collect_goods_0".equals(tag)) {
          return new ItemCollectGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTATLIST: {
        if ("layout/item_comment_at_list_0".equals(tag)) {
          return new ItemCommentAtListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_at_list is invalid. Received: " + tag);
      }
      // Id 38. item_comment_sun is a separate layout from item_list_equip_sun (66), even though
      // both names end in sun. Each name has its own internal id and its own case.
      case  LAYOUT_ITEMCOMMENTSUN: {
        if ("layout/item_comment_sun_0".equals(tag)) {
          return new ItemCommentSunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_sun is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTHISTORY: {
        if ("layout/item_cut_history_0".equals(tag)) {
          return new ItemCutHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cut_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTLIST: {
        if ("layout/item_cut_list_0".equals(tag)) {
          return new ItemCutListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cut_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTMY: {
        if ("layout/item_cut_my_0".equals(tag)) {
          return new ItemCutMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cut_my is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTPEOPLE: {
        if ("layout/item_cut_people_0".equals(tag)) {
          return new ItemCutPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cut_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEFAULTORDER: {
        if ("layout/item_default_order_0".equals(tag)) {
          return new ItemDefaultOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_default_order is invalid. Received: " + tag);
      }
      // The expected tag is layout/item_detail4_comment_0. The digit stays in the resource name
      // and the tag, and the binding class is ItemDetail4CommentBindingImpl.
      case  LAYOUT_ITEMDETAIL4COMMENT: {
        if ("layout/item_detail4_comment_0".equals(tag)) {
          return new ItemDetail4CommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail4_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICELIST: {
        if ("layout/item_device_list_0".equals(tag)) {
          return new ItemDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICADVIDEO: {
        if ("layout/item_dynamic_ad_video_0".equals(tag)) {
          return new ItemDynamicAdVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_ad_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICMSG: {
        if ("layout/item_dynamic_msg_0".equals(tag)) {
          return new ItemDynamicMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREQUENTCONTACTSLIST: {
        if ("layout/item_frequent_contacts_list_0".equals(tag)) {
          return new ItemFrequentContactsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_frequent_contacts_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOODSORDER: {
        if ("layout/item_goods_order_0".equals(tag)) {
          return new ItemGoodsOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPITEM: {
        if ("layout/item_group_item_0".equals(tag)) {
          return new ItemGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is none of this method's fifty cases. getDataBinder passes only
    // ids from its matching case group, so this null would come back only if the router's group
    // and this switch listed different ids.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same rule as internalGetViewDataBinding0. An exact tag
   * match builds the binding, and any other non-null tag throws IllegalArgumentException naming
   * the layout.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51. A view inflated from item_head2 must carry layout/item_head2_0. A tag from another
      // header layout, such as layout/head_challenge_0, throws here, because that string belongs
      // to internal id 3 and a different helper.
      case  LAYOUT_ITEMHEAD2: {
        if ("layout/item_head2_0".equals(tag)) {
          return new ItemHead2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head2 is invalid. Received: " + tag);
      }
      // The case constant is LAYOUT_ITEMHOMEPAGE45, but the tag keeps the underscore:
      // layout/item_homepage4_5_0. A tag of layout/item_homepage45_0 would throw.
      case  LAYOUT_ITEMHOMEPAGE45: {
        if ("layout/item_homepage4_5_0".equals(tag)) {
          return new ItemHomepage45BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage4_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGE4ARTICLE: {
        if ("layout/item_homepage4_article_0".equals(tag)) {
          return new ItemHomepage4ArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage4_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGE4MUL: {
        if ("layout/item_homepage4_mul_0".equals(tag)) {
          return new ItemHomepage4MulBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage4_mul is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGE4PHOTOSINGLE: {
        if ("layout/item_homepage4_photo_single_0".equals(tag)) {
          return new ItemHomepage4PhotoSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage4_photo_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGE4VIDEO: {
        if ("layout/item_homepage4_video_0".equals(tag)) {
          return new ItemHomepage4VideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage4_video is invalid. Received: " + tag);
      }
      // Id 57. The tag and the binding class ItemIntegarrulesItemBindingImpl both use the resource
      // spelling integarrules as written.
      case  LAYOUT_ITEMINTEGARRULESITEM: {
        if ("layout/item_integarrules_item_0".equals(tag)) {
          return new ItemIntegarrulesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integarrules_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCOACHMATCH: {
        if ("layout/item_list_coach_match_0".equals(tag)) {
          return new ItemListCoachMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_coach_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCOMMENT: {
        if ("layout/item_list_comment_0".equals(tag)) {
          return new ItemListCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTDYNAMICFOLLOW: {
        if ("layout/item_list_dynamic_follow_0".equals(tag)) {
          return new ItemListDynamicFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_dynamic_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTDYNAMICNEAR: {
        if ("layout/item_list_dynamic_near_0".equals(tag)) {
          return new ItemListDynamicNearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_dynamic_near is invalid. Received: " + tag);
      }
      // item_list_equip is a prefix of four other layouts: droplist, mylist, single and sun, at
      // ids 63 to 66. Each has its own case and literal, and equals on the whole string keeps them
      // apart.
      case  LAYOUT_ITEMLISTEQUIP: {
        if ("layout/item_list_equip_0".equals(tag)) {
          return new ItemListEquipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_equip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTEQUIPDROPLIST: {
        if ("layout/item_list_equip_droplist_0".equals(tag)) {
          return new ItemListEquipDroplistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_equip_droplist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTEQUIPMYLIST: {
        if ("layout/item_list_equip_mylist_0".equals(tag)) {
          return new ItemListEquipMylistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_equip_mylist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTEQUIPSINGLE: {
        if ("layout/item_list_equip_single_0".equals(tag)) {
          return new ItemListEquipSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_equip_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTEQUIPSUN: {
        if ("layout/item_list_equip_sun_0".equals(tag)) {
          return new ItemListEquipSunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_equip_sun is invalid. Received: " + tag);
      }
      // Id 67. item_list_express_ad and item_ad_big_pic (7) are checked in different helpers. A
      // view is judged only against the single literal for the layout id it was passed with.
      case  LAYOUT_ITEMLISTEXPRESSAD: {
        if ("layout/item_list_express_ad_0".equals(tag)) {
          return new ItemListExpressAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_express_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFANS: {
        if ("layout/item_list_fans_0".equals(tag)) {
          return new ItemListFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFOLLOW: {
        if ("layout/item_list_follow_0".equals(tag)) {
          return new ItemListFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTGROUPNEAR: {
        if ("layout/item_list_group_near_0".equals(tag)) {
          return new ItemListGroupNearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_group_near is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTHOMETOP: {
        if ("layout/item_list_home_top_0".equals(tag)) {
          return new ItemListHomeTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_home_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLOTTERYHISTORY: {
        if ("layout/item_list_lottery_history_0".equals(tag)) {
          return new ItemListLotteryHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_lottery_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTMATCH: {
        if ("layout/item_list_match_0".equals(tag)) {
          return new ItemListMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTORDER: {
        if ("layout/item_list_order_0".equals(tag)) {
          return new ItemListOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT: {
        if ("layout/item_list_order_coach_appointment_0".equals(tag)) {
          return new ItemListOrderCoachAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_order_coach_appointment is invalid. Received: " + tag);
      }
      // Id 76, the variant ending in 2. The literal ends in appointment2_0, so a tag of
      // layout/item_list_order_coach_appointment_0 would throw here even though it differs by one
      // character.
      case  LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT2: {
        if ("layout/item_list_order_coach_appointment2_0".equals(tag)) {
          return new ItemListOrderCoachAppointment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_order_coach_appointment2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTORDERGROUP: {
        if ("layout/item_list_order_group_0".equals(tag)) {
          return new ItemListOrderGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_order_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTORDERMATCH: {
        if ("layout/item_list_order_match_0".equals(tag)) {
          return new ItemListOrderMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_order_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPEOPLE: {
        if ("layout/item_list_people_0".equals(tag)) {
          return new ItemListPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_people is invalid. Received: " + tag);
      }
      // item_list_people2 (80) differs from item_list_people (79) only by the digit. Each case
      // tests one literal, so a binding for one layout is not built from the other's tag.
      case  LAYOUT_ITEMLISTPEOPLE2: {
        if ("layout/item_list_people2_0".equals(tag)) {
          return new ItemListPeople2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_people2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPEOPLENEAR: {
        if ("layout/item_list_people_near_0".equals(tag)) {
          return new ItemListPeopleNearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_people_near is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPEOPLESELECT: {
        if ("layout/item_list_people_select_0".equals(tag)) {
          return new ItemListPeopleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_people_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPHOTO: {
        if ("layout/item_list_photo_0".equals(tag)) {
          return new ItemListPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_photo is invalid. Received: " + tag);
      }
      // item_list_safe (84) and item_list_safe_text (85) are separate cases. The shorter layout's
      // tag is layout/item_list_safe_0, and that is not a prefix of layout/item_list_safe_text_0
      // because the _0 comes right after safe.
      case  LAYOUT_ITEMLISTSAFE: {
        if ("layout/item_list_safe_0".equals(tag)) {
          return new ItemListSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSAFETEXT: {
        if ("layout/item_list_safe_text_0".equals(tag)) {
          return new ItemListSafeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_safe_text is invalid. Received: " + tag);
      }
      // Id 86. item_list_snow_comment (87) has the next case. A view from that layout arrives with
      // a different resource id, so it never reaches this equals test.
      case  LAYOUT_ITEMLISTSNOW: {
        if ("layout/item_list_snow_0".equals(tag)) {
          return new ItemListSnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_snow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSNOWCOMMENT: {
        if ("layout/item_list_snow_comment_0".equals(tag)) {
          return new ItemListSnowCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_snow_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSOCIALSELECT: {
        if ("layout/item_list_social_select_0".equals(tag)) {
          return new ItemListSocialSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_social_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTYLEVIDEO: {
        if ("layout/item_list_style_video_0".equals(tag)) {
          return new ItemListStyleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_style_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSYSTEMNOTICE: {
        if ("layout/item_list_system_notice_0".equals(tag)) {
          return new ItemListSystemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_system_notice is invalid. Received: " + tag);
      }
      // Id 91. item_matrix_style_video and item_list_style_video (89) build different binding
      // classes, although the names share style_video.
      case  LAYOUT_ITEMMATRIXSTYLEVIDEO: {
        if ("layout/item_matrix_style_video_0".equals(tag)) {
          return new ItemMatrixStyleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_matrix_style_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELIKECOLLECT: {
        if ("layout/item_message_like_collect_0".equals(tag)) {
          return new ItemMessageLikeCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_like_collect is invalid. Received: " + tag);
      }
      // Round-trip example: getLayoutId on layout/item_money_0 returns R.layout.item_money, and
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 93. The router sends 93 here, the same string
      // passes this equals check, and an ItemMoneyBindingImpl is returned.
      case  LAYOUT_ITEMMONEY: {
        if ("layout/item_money_0".equals(tag)) {
          return new ItemMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_money is invalid. Received: " + tag);
      }
      // Id 94. The resource is named item_mymedal_list_item, and the tag
      // layout/item_mymedal_list_item_0 must match it exactly, including the repeated item.
      case  LAYOUT_ITEMMYMEDALLISTITEM: {
        if ("layout/item_mymedal_list_item_0".equals(tag)) {
          return new ItemMymedalListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mymedal_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYMEMBERSLISTITEM: {
        if ("layout/item_mymembers_list_item_0".equals(tag)) {
          return new ItemMymembersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mymembers_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARCLUBLIST: {
        if ("layout/item_near_club_list_0".equals(tag)) {
          return new ItemNearClubListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_near_club_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERCUT: {
        if ("layout/item_order_cut_0".equals(tag)) {
          return new ItemOrderCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERLIST: {
        if ("layout/item_order_list_0".equals(tag)) {
          return new ItemOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAGELIST: {
        if ("layout/item_page_list_0".equals(tag)) {
          return new ItemPageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_list is invalid. Received: " + tag);
      }
      // Id 100, the last case of this helper. item_people is separate from item_list_people and
      // item_search_people, and each is matched by its own literal.
      case  LAYOUT_ITEMPEOPLE: {
        if ("layout/item_people_0".equals(tag)) {
          return new ItemPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_people is invalid. Received: " + tag);
      }
    }
    // Returned only for an internalId outside 51 to 100.
    return null;
  }

  /**
   * Handles internal ids 101 to 150. These include the trajectory and traj_share ids, whose
   * numbers 143 to 148 run in a different order from their constant declarations. The switch
   * selects by value, so that order has no effect here.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMPERMISSIONEXPLAIN: {
        if ("layout/item_permission_explain_0".equals(tag)) {
          return new ItemPermissionExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_explain is invalid. Received: " + tag);
      }
      // Id 102. A view from item_photo4 has a different resource id and maps to 103, so it is
      // checked by the next case. The two tags are never compared in the same equals test.
      case  LAYOUT_ITEMPHOTO: {
        if ("layout/item_photo_0".equals(tag)) {
          return new ItemPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTO4: {
        if ("layout/item_photo4_0".equals(tag)) {
          return new ItemPhoto4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo4 is invalid. Received: " + tag);
      }
      // The tag, the message and the binding class all use the name
      // item_photo_seatch_history_label as written. Renaming the layout means changing all three,
      // together with both lookups.
      case  LAYOUT_ITEMPHOTOSEATCHHISTORYLABEL: {
        if ("layout/item_photo_seatch_history_label_0".equals(tag)) {
          return new ItemPhotoSeatchHistoryLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_seatch_history_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOSIMILARLABEL: {
        if ("layout/item_photo_similar_label_0".equals(tag)) {
          return new ItemPhotoSimilarLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_similar_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYPAGE: {
        if ("layout/item_play_page_0".equals(tag)) {
          return new ItemPlayPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_play_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYWITH: {
        if ("layout/item_playwith_0".equals(tag)) {
          return new ItemPlaywithBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playwith is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRAISEPEOPLELIST: {
        if ("layout/item_praise_people_list_0".equals(tag)) {
          return new ItemPraisePeopleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_praise_people_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREPHOTO: {
        if ("layout/item_pre_photo_0".equals(tag)) {
          return new ItemPrePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pre_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUB4PHOTO: {
        if ("layout/item_pub4_photo_0".equals(tag)) {
          return new ItemPub4PhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pub4_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDEDVIDEOLIST: {
        if ("layout/item_recommended_video_list_0".equals(tag)) {
          return new ItemRecommendedVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommended_video_list is invalid. Received: " + tag);
      }
      // Id 112. The tag is layout/item_schedule_wait_0, and a match builds
      // ItemScheduleWaitBindingImpl with the component passed into getDataBinder.
      case  LAYOUT_ITEMSCHEDULEWAIT: {
        if ("layout/item_schedule_wait_0".equals(tag)) {
          return new ItemScheduleWaitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_schedule_wait is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHPEOPLE: {
        if ("layout/item_search_people_0".equals(tag)) {
          return new ItemSearchPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTAG: {
        if ("layout/item_search_tag_0".equals(tag)) {
          return new ItemSearchTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSECONDCOMMENTSLIST: {
        if ("layout/item_second_comments_list_0".equals(tag)) {
          return new ItemSecondCommentsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_second_comments_list is invalid. Received: " + tag);
      }
      // Id 116. item_select_day and item_select_list (117) are adjacent by name and number, and
      // each compares against its own literal.
      case  LAYOUT_ITEMSELECTDAY: {
        if ("layout/item_select_day_0".equals(tag)) {
          return new ItemSelectDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTLIST: {
        if ("layout/item_select_list_0".equals(tag)) {
          return new ItemSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNDATA: {
        if ("layout/item_sign_data_0".equals(tag)) {
          return new ItemSignDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNFIXRECORD: {
        if ("layout/item_sign_fix_record_0".equals(tag)) {
          return new ItemSignFixRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_fix_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNSNOW: {
        if ("layout/item_sign_snow_0".equals(tag)) {
          return new ItemSignSnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_snow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIZECUT: {
        if ("layout/item_size_cut_0".equals(tag)) {
          return new ItemSizeCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_size_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIZEPOP: {
        if ("layout/item_size_pop_0".equals(tag)) {
          return new ItemSizePopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_size_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSNOWCOACHDAY: {
        if ("layout/item_snow_coach_day_0".equals(tag)) {
          return new ItemSnowCoachDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_snow_coach_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSNOWCOACHLIST: {
        if ("layout/item_snow_coach_list_0".equals(tag)) {
          return new ItemSnowCoachListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_snow_coach_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSNOWCOACHPEOPLE: {
        if ("layout/item_snow_coach_people_0".equals(tag)) {
          return new ItemSnowCoachPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_snow_coach_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSNOWDETAILCOACHLIST: {
        if ("layout/item_snow_detail_coach_list_0".equals(tag)) {
          return new ItemSnowDetailCoachListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_snow_detail_coach_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSNOWSELECTLEFT: {
        if ("layout/item_snow_select_left_0".equals(tag)) {
          return new ItemSnowSelectLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_snow_select_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSNOWSELECTRIGHT: {
        if ("layout/item_snow_select_right_0".equals(tag)) {
          return new ItemSnowSelectRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_snow_select_right is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSNOWWEATHER: {
        if ("layout/item_snow_weather_0".equals(tag)) {
          return new ItemSnowWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_snow_weather is invalid. Received: " + tag);
      }
      // item_sos is the shortest of three sos layouts. layout/item_sos_center_0 and
      // layout/item_sos_msg_0 reach their own cases at 131 and 132.
      case  LAYOUT_ITEMSOS: {
        if ("layout/item_sos_0".equals(tag)) {
          return new ItemSosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sos is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOSCENTER: {
        if ("layout/item_sos_center_0".equals(tag)) {
          return new ItemSosCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sos_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOSMSG: {
        if ("layout/item_sos_msg_0".equals(tag)) {
          return new ItemSosMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sos_msg is invalid. Received: " + tag);
      }
      // item_sospeoplesaveh and item_sospeoplesavev differ only in the final letter, at ids 133
      // and 134. Their binding classes differ in the same way.
      case  LAYOUT_ITEMSOSPEOPLESAVEH: {
        if ("layout/item_sospeoplesaveh_0".equals(tag)) {
          return new ItemSospeoplesavehBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sospeoplesaveh is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOSPEOPLESAVEV: {
        if ("layout/item_sospeoplesavev_0".equals(tag)) {
          return new ItemSospeoplesavevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sospeoplesavev is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPELLGROUPMSG: {
        if ("layout/item_spell_group_msg_0".equals(tag)) {
          return new ItemSpellGroupMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_spell_group_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYSTEMLIST: {
        if ("layout/item_system_list_0".equals(tag)) {
          return new ItemSystemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEACHVIDEOLIST: {
        if ("layout/item_teach_video_list_0".equals(tag)) {
          return new ItemTeachVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teach_video_list is invalid. Received: " + tag);
      }
      // Id 138. The tag layout/item_team_avatar_0 builds ItemTeamAvatarBindingImpl. As in every
      // case, the view passed in is handed to the constructor unchanged.
      case  LAYOUT_ITEMTEAMAVATAR: {
        if ("layout/item_team_avatar_0".equals(tag)) {
          return new ItemTeamAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_team_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETORDER: {
        if ("layout/item_ticket_order_0".equals(tag)) {
          return new ItemTicketOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_order is invalid. Received: " + tag);
      }
      // Id 140. item_ticket_time and item_ticket_order (139) share a prefix but each has a
      // separate case and literal.
      case  LAYOUT_ITEMTICKETTIME: {
        if ("layout/item_ticket_time_0".equals(tag)) {
          return new ItemTicketTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAINDETAIL: {
        if ("layout/item_train_detail_0".equals(tag)) {
          return new ItemTrainDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_train_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAINHISTORY: {
        if ("layout/item_train_history_0".equals(tag)) {
          return new ItemTrainHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_train_history is invalid. Received: " + tag);
      }
      // Id 143. This case is written before the 145 to 148 cases, matching the numeric order. A
      // switch selects by value, so placing it elsewhere in the switch would not change behaviour.
      case  LAYOUT_ITEMTRAJSHARECHANGE: {
        if ("layout/item_traj_share_change_0".equals(tag)) {
          return new ItemTrajShareChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_traj_share_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAJSHAREREMOVE: {
        if ("layout/item_traj_share_remove_0".equals(tag)) {
          return new ItemTrajShareRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_traj_share_remove is invalid. Received: " + tag);
      }
      // Id 145. The tag keeps the digit: layout/item_trajectory4_near_friend_0.
      case  LAYOUT_ITEMTRAJECTORY4NEARFRIEND: {
        if ("layout/item_trajectory4_near_friend_0".equals(tag)) {
          return new ItemTrajectory4NearFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trajectory4_near_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAJECTORYCHALLENGELIST: {
        if ("layout/item_trajectory_challenge_list_0".equals(tag)) {
          return new ItemTrajectoryChallengeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trajectory_challenge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAJECTORYCHALLENGETOP: {
        if ("layout/item_trajectory_challenge_top_0".equals(tag)) {
          return new ItemTrajectoryChallengeTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trajectory_challenge_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAJECTORYRECORDLIST: {
        if ("layout/item_trajectory_record_list_0".equals(tag)) {
          return new ItemTrajectoryRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trajectory_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERIFYSNOW: {
        if ("layout/item_verify_snow_0".equals(tag)) {
          return new ItemVerifySnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_verify_snow is invalid. Received: " + tag);
      }
      // Id 150, the last case of the fifty-id blocks. item_video_comments_list is handled here,
      // while item_videoplay_list, 151, is in the next helper.
      case  LAYOUT_ITEMVIDEOCOMMENTSLIST: {
        if ("layout/item_video_comments_list_0".equals(tag)) {
          return new ItemVideoCommentsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_comments_list is invalid. Received: " + tag);
      }
    }
    // Returned only for an internalId outside 101 to 150.
    return null;
  }

  /**
   * Handles the remaining nine ids, 151 to 159, with the same exact-tag rule as the other three
   * helpers.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151. item_videoplay_list and item_video_comments_list (150) sit in different helpers.
      // The router, not the name, decides which method handles each.
      case  LAYOUT_ITEMVIDEOPLAYLIST: {
        if ("layout/item_videoplay_list_0".equals(tag)) {
          return new ItemVideoplayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_videoplay_list is invalid. Received: " + tag);
      }
      // Id 152. The tag layout/item_voice_choice_0 builds ItemVoiceChoiceBindingImpl.
      case  LAYOUT_ITEMVOICECHOICE: {
        if ("layout/item_voice_choice_0".equals(tag)) {
          return new ItemVoiceChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMZONGHE: {
        if ("layout/item_zonghe_0".equals(tag)) {
          return new ItemZongheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zonghe is invalid. Received: " + tag);
      }
      // The layout name is spelled dyanmic, and the constant, tag and binding class all follow it.
      // The tag must be layout/layout_list_dyanmic_staggered_0 exactly.
      case  LAYOUT_LAYOUTLISTDYANMICSTAGGERED: {
        if ("layout/layout_list_dyanmic_staggered_0".equals(tag)) {
          return new LayoutListDyanmicStaggeredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_dyanmic_staggered is invalid. Received: " + tag);
      }
      // Id 155. This name starts with listitem rather than item_ or layout_. The tag rule is
      // unchanged: layout/, the name, then _0.
      case  LAYOUT_LISTITEMADLARGEVIDEO: {
        if ("layout/listitem_ad_large_video_0".equals(tag)) {
          return new ListitemAdLargeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_ad_large_video is invalid. Received: " + tag);
      }
      // Id 156. Only the tag string is compared here. The kind of View passed in is not checked.
      case  LAYOUT_PUBLISHFRAGMENT: {
        if ("layout/publish_fragment_0".equals(tag)) {
          return new PublishFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publish_fragment is invalid. Received: " + tag);
      }
      // Id 157. The tag is layout/view_item_photo_memory_0, and a match builds
      // ViewItemPhotoMemoryBindingImpl.
      case  LAYOUT_VIEWITEMPHOTOMEMORY: {
        if ("layout/view_item_photo_memory_0".equals(tag)) {
          return new ViewItemPhotoMemoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_photo_memory is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPHOTOALBUMCELL: {
        if ("layout/view_photo_album_cell_0".equals(tag)) {
          return new ViewPhotoAlbumCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_photo_album_cell is invalid. Received: " + tag);
      }
      // Id 159, the highest id. A layout given 160 would need its own case here or in another
      // helper, an entry in the router, and entries in both lookups.
      case  LAYOUT_VIEWPHOTOALBUMDETAILCELL: {
        if ("layout/view_photo_album_detail_cell_0".equals(tag)) {
          return new ViewPhotoAlbumDetailCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_photo_album_detail_cell is invalid. Received: " + tag);
      }
    }
    // Returned only for an internalId outside 151 to 159.
    return null;
  }

  /**
   * Single-view entry point. It converts the resource id to an internal id and returns null at
   * once for layouts not in the table. For layouts that are in the table, it demands a non-null
   * tag and delegates to the helper that owns the id. Outcomes: a binding on an exact tag match,
   * null for an unknown layout, RuntimeException for a missing tag, and IllegalArgumentException
   * for a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, which is why no internal id uses 0.
    // Example: a resource id from a layout missing from the table gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only values 1 to 159 pass. For an unknown layout the method goes straight to return null.
    // The view is not dereferenced on that path, so a null view does not fail there.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so every helper compares the same value instead of
      // calling getTag again.
      final Object tag = view.getTag();
      // A null tag is rejected here, before dispatch. This keeps the helpers' equals checks and
      // messages from ever receiving null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The case groups mirror the four helpers: 1 to 50 go to helper 0, 51 to 100 to helper 1,
      // 101 to 150 to helper 2, and 151 to 159 to helper 3. Labels are listed by name, so the
      // out-of-order declarations of 143 to 148 still land with helper 2, because their values lie
      // in its range.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYPICPRE:
        case LAYOUT_ACTIVITYPICSELECT:
        case LAYOUT_HEADCHALLENGE:
        case LAYOUT_HEADVIDEODETAIL:
        case LAYOUT_ITEMACTHEAD:
        case LAYOUT_ITEMACTIONNOTICE:
        case LAYOUT_ITEMADBIGPIC:
        case LAYOUT_ITEMADDRESSLIST:
        case LAYOUT_ITEMALLCLUBLIST:
        case LAYOUT_ITEMATLIST:
        case LAYOUT_ITEMAUDITLIST:
        case LAYOUT_ITEMBOSSFINANCIALLIST:
        case LAYOUT_ITEMCASHVOLUMELIST:
        case LAYOUT_ITEMCERTIFICATELIST:
        case LAYOUT_ITEMCHECK:
        case LAYOUT_ITEMCLUBMEMBER:
        case LAYOUT_ITEMCLUBMEMBERAPPALY:
        case LAYOUT_ITEMCLUBMEMBERCHANGE:
        case LAYOUT_ITEMCLUBMEMBERLIST:
        case LAYOUT_ITEMCLUBMEMBERREMOVE:
        case LAYOUT_ITEMCLUBMSG:
        case LAYOUT_ITEMCLUBPHOTODETAIL:
        case LAYOUT_ITEMCLUBPHOTOLIST:
        case LAYOUT_ITEMCLUBPHOTOLISTOUT:
        case LAYOUT_ITEMCLUBSEARCHLIST:
        case LAYOUT_ITEMCOACHAPPOINTMENTPRICENORMAL:
        case LAYOUT_ITEMCOACHCOMMENTSLIST:
        case LAYOUT_ITEMCOACHCOMMENTSREPLYLIST:
        case LAYOUT_ITEMCOACHLABEL:
        case LAYOUT_ITEMCOACHLIST:
        case LAYOUT_ITEMCOACHPEOPLE:
        case LAYOUT_ITEMCOACHSNOWSELECT:
        case LAYOUT_ITEMCOACHSTATISTICSALL:
        case LAYOUT_ITEMCOACHSYSNOTICE:
        case LAYOUT_ITEMCOACHWALLETINFO:
        case LAYOUT_ITEMCOLLECTGOODS:
        case LAYOUT_ITEMCOMMENTATLIST:
        case LAYOUT_ITEMCOMMENTSUN:
        case LAYOUT_ITEMCUTHISTORY:
        case LAYOUT_ITEMCUTLIST:
        case LAYOUT_ITEMCUTMY:
        case LAYOUT_ITEMCUTPEOPLE:
        case LAYOUT_ITEMDEFAULTORDER:
        case LAYOUT_ITEMDETAIL4COMMENT:
        case LAYOUT_ITEMDEVICELIST:
        case LAYOUT_ITEMDYNAMICADVIDEO:
        case LAYOUT_ITEMDYNAMICMSG:
        case LAYOUT_ITEMFREQUENTCONTACTSLIST:
        case LAYOUT_ITEMGOODSORDER:
        case LAYOUT_ITEMGROUPITEM: {
          // Ids 1 to 50. The helper either returns a binding or throws. Its own trailing null is
          // reached only if this group and its switch list different ids.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case LAYOUT_ITEMHEAD2:
        case LAYOUT_ITEMHOMEPAGE45:
        case LAYOUT_ITEMHOMEPAGE4ARTICLE:
        case LAYOUT_ITEMHOMEPAGE4MUL:
        case LAYOUT_ITEMHOMEPAGE4PHOTOSINGLE:
        case LAYOUT_ITEMHOMEPAGE4VIDEO:
        case LAYOUT_ITEMINTEGARRULESITEM:
        case LAYOUT_ITEMLISTCOACHMATCH:
        case LAYOUT_ITEMLISTCOMMENT:
        case LAYOUT_ITEMLISTDYNAMICFOLLOW:
        case LAYOUT_ITEMLISTDYNAMICNEAR:
        case LAYOUT_ITEMLISTEQUIP:
        case LAYOUT_ITEMLISTEQUIPDROPLIST:
        case LAYOUT_ITEMLISTEQUIPMYLIST:
        case LAYOUT_ITEMLISTEQUIPSINGLE:
        case LAYOUT_ITEMLISTEQUIPSUN:
        case LAYOUT_ITEMLISTEXPRESSAD:
        case LAYOUT_ITEMLISTFANS:
        case LAYOUT_ITEMLISTFOLLOW:
        case LAYOUT_ITEMLISTGROUPNEAR:
        case LAYOUT_ITEMLISTHOMETOP:
        case LAYOUT_ITEMLISTLOTTERYHISTORY:
        case LAYOUT_ITEMLISTMATCH:
        case LAYOUT_ITEMLISTORDER:
        case LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT:
        case LAYOUT_ITEMLISTORDERCOACHAPPOINTMENT2:
        case LAYOUT_ITEMLISTORDERGROUP:
        case LAYOUT_ITEMLISTORDERMATCH:
        case LAYOUT_ITEMLISTPEOPLE:
        case LAYOUT_ITEMLISTPEOPLE2:
        case LAYOUT_ITEMLISTPEOPLENEAR:
        case LAYOUT_ITEMLISTPEOPLESELECT:
        case LAYOUT_ITEMLISTPHOTO:
        case LAYOUT_ITEMLISTSAFE:
        case LAYOUT_ITEMLISTSAFETEXT:
        case LAYOUT_ITEMLISTSNOW:
        case LAYOUT_ITEMLISTSNOWCOMMENT:
        case LAYOUT_ITEMLISTSOCIALSELECT:
        case LAYOUT_ITEMLISTSTYLEVIDEO:
        case LAYOUT_ITEMLISTSYSTEMNOTICE:
        case LAYOUT_ITEMMATRIXSTYLEVIDEO:
        case LAYOUT_ITEMMESSAGELIKECOLLECT:
        case LAYOUT_ITEMMONEY:
        case LAYOUT_ITEMMYMEDALLISTITEM:
        case LAYOUT_ITEMMYMEMBERSLISTITEM:
        case LAYOUT_ITEMNEARCLUBLIST:
        case LAYOUT_ITEMORDERCUT:
        case LAYOUT_ITEMORDERLIST:
        case LAYOUT_ITEMPAGELIST:
        case LAYOUT_ITEMPEOPLE: {
          // Ids 51 to 100, ending with LAYOUT_ITEMPEOPLE. The helper's result is returned
          // unchanged.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case LAYOUT_ITEMPERMISSIONEXPLAIN:
        case LAYOUT_ITEMPHOTO:
        case LAYOUT_ITEMPHOTO4:
        case LAYOUT_ITEMPHOTOSEATCHHISTORYLABEL:
        case LAYOUT_ITEMPHOTOSIMILARLABEL:
        case LAYOUT_ITEMPLAYPAGE:
        case LAYOUT_ITEMPLAYWITH:
        case LAYOUT_ITEMPRAISEPEOPLELIST:
        case LAYOUT_ITEMPREPHOTO:
        case LAYOUT_ITEMPUB4PHOTO:
        case LAYOUT_ITEMRECOMMENDEDVIDEOLIST:
        case LAYOUT_ITEMSCHEDULEWAIT:
        case LAYOUT_ITEMSEARCHPEOPLE:
        case LAYOUT_ITEMSEARCHTAG:
        case LAYOUT_ITEMSECONDCOMMENTSLIST:
        case LAYOUT_ITEMSELECTDAY:
        case LAYOUT_ITEMSELECTLIST:
        case LAYOUT_ITEMSIGNDATA:
        case LAYOUT_ITEMSIGNFIXRECORD:
        case LAYOUT_ITEMSIGNSNOW:
        case LAYOUT_ITEMSIZECUT:
        case LAYOUT_ITEMSIZEPOP:
        case LAYOUT_ITEMSNOWCOACHDAY:
        case LAYOUT_ITEMSNOWCOACHLIST:
        case LAYOUT_ITEMSNOWCOACHPEOPLE:
        case LAYOUT_ITEMSNOWDETAILCOACHLIST:
        case LAYOUT_ITEMSNOWSELECTLEFT:
        case LAYOUT_ITEMSNOWSELECTRIGHT:
        case LAYOUT_ITEMSNOWWEATHER:
        case LAYOUT_ITEMSOS:
        case LAYOUT_ITEMSOSCENTER:
        case LAYOUT_ITEMSOSMSG:
        case LAYOUT_ITEMSOSPEOPLESAVEH:
        case LAYOUT_ITEMSOSPEOPLESAVEV:
        case LAYOUT_ITEMSPELLGROUPMSG:
        case LAYOUT_ITEMSYSTEMLIST:
        case LAYOUT_ITEMTEACHVIDEOLIST:
        case LAYOUT_ITEMTEAMAVATAR:
        case LAYOUT_ITEMTICKETORDER:
        case LAYOUT_ITEMTICKETTIME:
        case LAYOUT_ITEMTRAINDETAIL:
        case LAYOUT_ITEMTRAINHISTORY:
        case LAYOUT_ITEMTRAJSHARECHANGE:
        case LAYOUT_ITEMTRAJSHAREREMOVE:
        case LAYOUT_ITEMTRAJECTORY4NEARFRIEND:
        case LAYOUT_ITEMTRAJECTORYCHALLENGELIST:
        case LAYOUT_ITEMTRAJECTORYCHALLENGETOP:
        case LAYOUT_ITEMTRAJECTORYRECORDLIST:
        case LAYOUT_ITEMVERIFYSNOW:
        case LAYOUT_ITEMVIDEOCOMMENTSLIST: {
          // Ids 101 to 150. This is the group whose labels include the 143 to 148 constants in
          // their numeric order.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case LAYOUT_ITEMVIDEOPLAYLIST:
        case LAYOUT_ITEMVOICECHOICE:
        case LAYOUT_ITEMZONGHE:
        case LAYOUT_LAYOUTLISTDYANMICSTAGGERED:
        case LAYOUT_LISTITEMADLARGEVIDEO:
        case LAYOUT_PUBLISHFRAGMENT:
        case LAYOUT_VIEWITEMPHOTOMEMORY:
        case LAYOUT_VIEWPHOTOALBUMCELL:
        case LAYOUT_VIEWPHOTOALBUMDETAILCELL: {
          // Ids 151 to 159, the final short group.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for an unknown layout, whose lookup result is 0. Every id from 1 to 159 has a
    // case above that returns, so a known layout does not fall through to here.
    return null;
  }

  /**
   * Overload that receives several root views. It returns null for a null or empty array and for
   * unknown layouts. For a known layout it checks the first view's tag, throws if the tag is
   * missing, and then returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing for null before reading length keeps views.length from throwing, because || stops at
    // the first true operand.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. A result of 0 means the layout is not in
    // the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and later elements are not inspected. With a known
      // layout, a null first element throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks above ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as layout/item_sos_0, to its R.layout id. It returns 0
   * for a null or unknown tag, the same sentinel the forward table yields for missing keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup. A null call therefore does not
    // trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs its static initializer, which puts all 159
    // entries. The JVM finishes class initialization before any thread reads the field, so
    // concurrent first calls see the full map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, hence the explicit null test. Example: layout/item_sos,
    // without _0, is not a key and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. Only id 0 is registered, giving _all. Any other id
   * returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call reads InnerBrLookup.sKeys, which runs that class's one-entry initializer. The
    // result is returned as is, null included.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on: a new list holding one new instance of the androidx
   * baseAdapters mapper. Each call builds a fresh list and instance, and nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is written fully qualified because it shares the simple name DataBinderMapperImpl
    // with this class. Importing it would clash with this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from variable id to name. As a nested class, its static initializer runs only
   * when sKeys is first read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Static and package-visible, so the enclosing class reads it directly. Capacity 1 fits its
     * single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0, named _all, is the only binding variable id put into this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the table from tag to resource id used by getLayoutId. Like InnerBrLookup, it is filled
   * on first access, not when DataBinderMapperImpl initializes. Building its 159 string keys
   * therefore waits until a tag lookup happens.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 159 up to a 256-slot table. With the default 0.75
     * load factor its resize threshold is 192, so the 159 puts below do not trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(159);

    static {
      // Each key is layout/, the layout name, then _0: the same literal the helpers compare
      // against. Each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      // Keeping the two tables in step makes a getLayoutId result fed into getDataBinder reach the
      // case whose literal equals that tag.
      sKeys.put("layout/activity_pic_pre_0", com.project.snowballs.snowballs.R.layout.activity_pic_pre);
      sKeys.put("layout/activity_pic_select_0", com.project.snowballs.snowballs.R.layout.activity_pic_select);
      sKeys.put("layout/head_challenge_0", com.project.snowballs.snowballs.R.layout.head_challenge);
      sKeys.put("layout/head_video_detail_0", com.project.snowballs.snowballs.R.layout.head_video_detail);
      sKeys.put("layout/item_act_head_0", com.project.snowballs.snowballs.R.layout.item_act_head);
      sKeys.put("layout/item_action_notice_0", com.project.snowballs.snowballs.R.layout.item_action_notice);
      sKeys.put("layout/item_ad_big_pic_0", com.project.snowballs.snowballs.R.layout.item_ad_big_pic);
      sKeys.put("layout/item_address_list_0", com.project.snowballs.snowballs.R.layout.item_address_list);
      sKeys.put("layout/item_all_club_list_0", com.project.snowballs.snowballs.R.layout.item_all_club_list);
      sKeys.put("layout/item_at_list_0", com.project.snowballs.snowballs.R.layout.item_at_list);
      sKeys.put("layout/item_audit_list_0", com.project.snowballs.snowballs.R.layout.item_audit_list);
      sKeys.put("layout/item_boss_financial_list_0", com.project.snowballs.snowballs.R.layout.item_boss_financial_list);
      sKeys.put("layout/item_cash_volume_list_0", com.project.snowballs.snowballs.R.layout.item_cash_volume_list);
      sKeys.put("layout/item_certificate_list_0", com.project.snowballs.snowballs.R.layout.item_certificate_list);
      sKeys.put("layout/item_check_0", com.project.snowballs.snowballs.R.layout.item_check);
      sKeys.put("layout/item_club_member_0", com.project.snowballs.snowballs.R.layout.item_club_member);
      sKeys.put("layout/item_club_member_appaly_0", com.project.snowballs.snowballs.R.layout.item_club_member_appaly);
      sKeys.put("layout/item_club_member_change_0", com.project.snowballs.snowballs.R.layout.item_club_member_change);
      sKeys.put("layout/item_club_member_list_0", com.project.snowballs.snowballs.R.layout.item_club_member_list);
      sKeys.put("layout/item_club_member_remove_0", com.project.snowballs.snowballs.R.layout.item_club_member_remove);
      sKeys.put("layout/item_club_msg_0", com.project.snowballs.snowballs.R.layout.item_club_msg);
      sKeys.put("layout/item_club_photo_detail_0", com.project.snowballs.snowballs.R.layout.item_club_photo_detail);
      sKeys.put("layout/item_club_photo_list_0", com.project.snowballs.snowballs.R.layout.item_club_photo_list);
      sKeys.put("layout/item_club_photo_list_out_0", com.project.snowballs.snowballs.R.layout.item_club_photo_list_out);
      sKeys.put("layout/item_clubsearch_list_0", com.project.snowballs.snowballs.R.layout.item_clubsearch_list);
      sKeys.put("layout/item_coach_appointment_price_normal_0", com.project.snowballs.snowballs.R.layout.item_coach_appointment_price_normal);
      sKeys.put("layout/item_coach_comments_list_0", com.project.snowballs.snowballs.R.layout.item_coach_comments_list);
      sKeys.put("layout/item_coach_comments_reply_list_0", com.project.snowballs.snowballs.R.layout.item_coach_comments_reply_list);
      sKeys.put("layout/item_coach_label_0", com.project.snowballs.snowballs.R.layout.item_coach_label);
      sKeys.put("layout/item_coach_list_0", com.project.snowballs.snowballs.R.layout.item_coach_list);
      sKeys.put("layout/item_coach_people_0", com.project.snowballs.snowballs.R.layout.item_coach_people);
      sKeys.put("layout/item_coach_snow_select_0", com.project.snowballs.snowballs.R.layout.item_coach_snow_select);
      sKeys.put("layout/item_coach_statistics_all_0", com.project.snowballs.snowballs.R.layout.item_coach_statistics_all);
      sKeys.put("layout/item_coach_sys_notice_0", com.project.snowballs.snowballs.R.layout.item_coach_sys_notice);
      sKeys.put("layout/item_coach_wallet_info_0", com.project.snowballs.snowballs.R.layout.item_coach_wallet_info);
      sKeys.put("layout/item_collect_goods_0", com.project.snowballs.snowballs.R.layout.item_collect_goods);
      sKeys.put("layout/item_comment_at_list_0", com.project.snowballs.snowballs.R.layout.item_comment_at_list);
      sKeys.put("layout/item_comment_sun_0", com.project.snowballs.snowballs.R.layout.item_comment_sun);
      sKeys.put("layout/item_cut_history_0", com.project.snowballs.snowballs.R.layout.item_cut_history);
      sKeys.put("layout/item_cut_list_0", com.project.snowballs.snowballs.R.layout.item_cut_list);
      sKeys.put("layout/item_cut_my_0", com.project.snowballs.snowballs.R.layout.item_cut_my);
      sKeys.put("layout/item_cut_people_0", com.project.snowballs.snowballs.R.layout.item_cut_people);
      sKeys.put("layout/item_default_order_0", com.project.snowballs.snowballs.R.layout.item_default_order);
      sKeys.put("layout/item_detail4_comment_0", com.project.snowballs.snowballs.R.layout.item_detail4_comment);
      sKeys.put("layout/item_device_list_0", com.project.snowballs.snowballs.R.layout.item_device_list);
      sKeys.put("layout/item_dynamic_ad_video_0", com.project.snowballs.snowballs.R.layout.item_dynamic_ad_video);
      sKeys.put("layout/item_dynamic_msg_0", com.project.snowballs.snowballs.R.layout.item_dynamic_msg);
      sKeys.put("layout/item_frequent_contacts_list_0", com.project.snowballs.snowballs.R.layout.item_frequent_contacts_list);
      sKeys.put("layout/item_goods_order_0", com.project.snowballs.snowballs.R.layout.item_goods_order);
      sKeys.put("layout/item_group_item_0", com.project.snowballs.snowballs.R.layout.item_group_item);
      // Key for item_head2, which the forward table maps to internal id 51. The put order here
      // mirrors that table, but lookups in a HashMap do not depend on it.
      sKeys.put("layout/item_head2_0", com.project.snowballs.snowballs.R.layout.item_head2);
      sKeys.put("layout/item_homepage4_5_0", com.project.snowballs.snowballs.R.layout.item_homepage4_5);
      sKeys.put("layout/item_homepage4_article_0", com.project.snowballs.snowballs.R.layout.item_homepage4_article);
      sKeys.put("layout/item_homepage4_mul_0", com.project.snowballs.snowballs.R.layout.item_homepage4_mul);
      sKeys.put("layout/item_homepage4_photo_single_0", com.project.snowballs.snowballs.R.layout.item_homepage4_photo_single);
      sKeys.put("layout/item_homepage4_video_0", com.project.snowballs.snowballs.R.layout.item_homepage4_video);
      sKeys.put("layout/item_integarrules_item_0", com.project.snowballs.snowballs.R.layout.item_integarrules_item);
      sKeys.put("layout/item_list_coach_match_0", com.project.snowballs.snowballs.R.layout.item_list_coach_match);
      sKeys.put("layout/item_list_comment_0", com.project.snowballs.snowballs.R.layout.item_list_comment);
      sKeys.put("layout/item_list_dynamic_follow_0", com.project.snowballs.snowballs.R.layout.item_list_dynamic_follow);
      sKeys.put("layout/item_list_dynamic_near_0", com.project.snowballs.snowballs.R.layout.item_list_dynamic_near);
      sKeys.put("layout/item_list_equip_0", com.project.snowballs.snowballs.R.layout.item_list_equip);
      sKeys.put("layout/item_list_equip_droplist_0", com.project.snowballs.snowballs.R.layout.item_list_equip_droplist);
      sKeys.put("layout/item_list_equip_mylist_0", com.project.snowballs.snowballs.R.layout.item_list_equip_mylist);
      sKeys.put("layout/item_list_equip_single_0", com.project.snowballs.snowballs.R.layout.item_list_equip_single);
      sKeys.put("layout/item_list_equip_sun_0", com.project.snowballs.snowballs.R.layout.item_list_equip_sun);
      sKeys.put("layout/item_list_express_ad_0", com.project.snowballs.snowballs.R.layout.item_list_express_ad);
      sKeys.put("layout/item_list_fans_0", com.project.snowballs.snowballs.R.layout.item_list_fans);
      sKeys.put("layout/item_list_follow_0", com.project.snowballs.snowballs.R.layout.item_list_follow);
      sKeys.put("layout/item_list_group_near_0", com.project.snowballs.snowballs.R.layout.item_list_group_near);
      sKeys.put("layout/item_list_home_top_0", com.project.snowballs.snowballs.R.layout.item_list_home_top);
      sKeys.put("layout/item_list_lottery_history_0", com.project.snowballs.snowballs.R.layout.item_list_lottery_history);
      sKeys.put("layout/item_list_match_0", com.project.snowballs.snowballs.R.layout.item_list_match);
      sKeys.put("layout/item_list_order_0", com.project.snowballs.snowballs.R.layout.item_list_order);
      sKeys.put("layout/item_list_order_coach_appointment_0", com.project.snowballs.snowballs.R.layout.item_list_order_coach_appointment);
      sKeys.put("layout/item_list_order_coach_appointment2_0", com.project.snowballs.snowballs.R.layout.item_list_order_coach_appointment2);
      sKeys.put("layout/item_list_order_group_0", com.project.snowballs.snowballs.R.layout.item_list_order_group);
      sKeys.put("layout/item_list_order_match_0", com.project.snowballs.snowballs.R.layout.item_list_order_match);
      sKeys.put("layout/item_list_people_0", com.project.snowballs.snowballs.R.layout.item_list_people);
      sKeys.put("layout/item_list_people2_0", com.project.snowballs.snowballs.R.layout.item_list_people2);
      sKeys.put("layout/item_list_people_near_0", com.project.snowballs.snowballs.R.layout.item_list_people_near);
      sKeys.put("layout/item_list_people_select_0", com.project.snowballs.snowballs.R.layout.item_list_people_select);
      sKeys.put("layout/item_list_photo_0", com.project.snowballs.snowballs.R.layout.item_list_photo);
      sKeys.put("layout/item_list_safe_0", com.project.snowballs.snowballs.R.layout.item_list_safe);
      sKeys.put("layout/item_list_safe_text_0", com.project.snowballs.snowballs.R.layout.item_list_safe_text);
      sKeys.put("layout/item_list_snow_0", com.project.snowballs.snowballs.R.layout.item_list_snow);
      sKeys.put("layout/item_list_snow_comment_0", com.project.snowballs.snowballs.R.layout.item_list_snow_comment);
      sKeys.put("layout/item_list_social_select_0", com.project.snowballs.snowballs.R.layout.item_list_social_select);
      sKeys.put("layout/item_list_style_video_0", com.project.snowballs.snowballs.R.layout.item_list_style_video);
      sKeys.put("layout/item_list_system_notice_0", com.project.snowballs.snowballs.R.layout.item_list_system_notice);
      sKeys.put("layout/item_matrix_style_video_0", com.project.snowballs.snowballs.R.layout.item_matrix_style_video);
      sKeys.put("layout/item_message_like_collect_0", com.project.snowballs.snowballs.R.layout.item_message_like_collect);
      sKeys.put("layout/item_money_0", com.project.snowballs.snowballs.R.layout.item_money);
      sKeys.put("layout/item_mymedal_list_item_0", com.project.snowballs.snowballs.R.layout.item_mymedal_list_item);
      sKeys.put("layout/item_mymembers_list_item_0", com.project.snowballs.snowballs.R.layout.item_mymembers_list_item);
      sKeys.put("layout/item_near_club_list_0", com.project.snowballs.snowballs.R.layout.item_near_club_list);
      sKeys.put("layout/item_order_cut_0", com.project.snowballs.snowballs.R.layout.item_order_cut);
      sKeys.put("layout/item_order_list_0", com.project.snowballs.snowballs.R.layout.item_order_list);
      sKeys.put("layout/item_page_list_0", com.project.snowballs.snowballs.R.layout.item_page_list);
      sKeys.put("layout/item_people_0", com.project.snowballs.snowballs.R.layout.item_people);
      sKeys.put("layout/item_permission_explain_0", com.project.snowballs.snowballs.R.layout.item_permission_explain);
      sKeys.put("layout/item_photo_0", com.project.snowballs.snowballs.R.layout.item_photo);
      sKeys.put("layout/item_photo4_0", com.project.snowballs.snowballs.R.layout.item_photo4);
      sKeys.put("layout/item_photo_seatch_history_label_0", com.project.snowballs.snowballs.R.layout.item_photo_seatch_history_label);
      sKeys.put("layout/item_photo_similar_label_0", com.project.snowballs.snowballs.R.layout.item_photo_similar_label);
      sKeys.put("layout/item_play_page_0", com.project.snowballs.snowballs.R.layout.item_play_page);
      sKeys.put("layout/item_playwith_0", com.project.snowballs.snowballs.R.layout.item_playwith);
      sKeys.put("layout/item_praise_people_list_0", com.project.snowballs.snowballs.R.layout.item_praise_people_list);
      sKeys.put("layout/item_pre_photo_0", com.project.snowballs.snowballs.R.layout.item_pre_photo);
      sKeys.put("layout/item_pub4_photo_0", com.project.snowballs.snowballs.R.layout.item_pub4_photo);
      sKeys.put("layout/item_recommended_video_list_0", com.project.snowballs.snowballs.R.layout.item_recommended_video_list);
      sKeys.put("layout/item_schedule_wait_0", com.project.snowballs.snowballs.R.layout.item_schedule_wait);
      sKeys.put("layout/item_search_people_0", com.project.snowballs.snowballs.R.layout.item_search_people);
      sKeys.put("layout/item_search_tag_0", com.project.snowballs.snowballs.R.layout.item_search_tag);
      sKeys.put("layout/item_second_comments_list_0", com.project.snowballs.snowballs.R.layout.item_second_comments_list);
      sKeys.put("layout/item_select_day_0", com.project.snowballs.snowballs.R.layout.item_select_day);
      sKeys.put("layout/item_select_list_0", com.project.snowballs.snowballs.R.layout.item_select_list);
      sKeys.put("layout/item_sign_data_0", com.project.snowballs.snowballs.R.layout.item_sign_data);
      sKeys.put("layout/item_sign_fix_record_0", com.project.snowballs.snowballs.R.layout.item_sign_fix_record);
      sKeys.put("layout/item_sign_snow_0", com.project.snowballs.snowballs.R.layout.item_sign_snow);
      sKeys.put("layout/item_size_cut_0", com.project.snowballs.snowballs.R.layout.item_size_cut);
      sKeys.put("layout/item_size_pop_0", com.project.snowballs.snowballs.R.layout.item_size_pop);
      sKeys.put("layout/item_snow_coach_day_0", com.project.snowballs.snowballs.R.layout.item_snow_coach_day);
      sKeys.put("layout/item_snow_coach_list_0", com.project.snowballs.snowballs.R.layout.item_snow_coach_list);
      sKeys.put("layout/item_snow_coach_people_0", com.project.snowballs.snowballs.R.layout.item_snow_coach_people);
      sKeys.put("layout/item_snow_detail_coach_list_0", com.project.snowballs.snowballs.R.layout.item_snow_detail_coach_list);
      sKeys.put("layout/item_snow_select_left_0", com.project.snowballs.snowballs.R.layout.item_snow_select_left);
      sKeys.put("layout/item_snow_select_right_0", com.project.snowballs.snowballs.R.layout.item_snow_select_right);
      sKeys.put("layout/item_snow_weather_0", com.project.snowballs.snowballs.R.layout.item_snow_weather);
      sKeys.put("layout/item_sos_0", com.project.snowballs.snowballs.R.layout.item_sos);
      sKeys.put("layout/item_sos_center_0", com.project.snowballs.snowballs.R.layout.item_sos_center);
      sKeys.put("layout/item_sos_msg_0", com.project.snowballs.snowballs.R.layout.item_sos_msg);
      sKeys.put("layout/item_sospeoplesaveh_0", com.project.snowballs.snowballs.R.layout.item_sospeoplesaveh);
      sKeys.put("layout/item_sospeoplesavev_0", com.project.snowballs.snowballs.R.layout.item_sospeoplesavev);
      sKeys.put("layout/item_spell_group_msg_0", com.project.snowballs.snowballs.R.layout.item_spell_group_msg);
      sKeys.put("layout/item_system_list_0", com.project.snowballs.snowballs.R.layout.item_system_list);
      sKeys.put("layout/item_teach_video_list_0", com.project.snowballs.snowballs.R.layout.item_teach_video_list);
      sKeys.put("layout/item_team_avatar_0", com.project.snowballs.snowballs.R.layout.item_team_avatar);
      sKeys.put("layout/item_ticket_order_0", com.project.snowballs.snowballs.R.layout.item_ticket_order);
      sKeys.put("layout/item_ticket_time_0", com.project.snowballs.snowballs.R.layout.item_ticket_time);
      sKeys.put("layout/item_train_detail_0", com.project.snowballs.snowballs.R.layout.item_train_detail);
      sKeys.put("layout/item_train_history_0", com.project.snowballs.snowballs.R.layout.item_train_history);
      // The traj_share keys are put before the trajectory keys, as in the forward table. Order has
      // no effect on a HashMap, but a repeated key would replace the earlier value.
      sKeys.put("layout/item_traj_share_change_0", com.project.snowballs.snowballs.R.layout.item_traj_share_change);
      sKeys.put("layout/item_traj_share_remove_0", com.project.snowballs.snowballs.R.layout.item_traj_share_remove);
      sKeys.put("layout/item_trajectory4_near_friend_0", com.project.snowballs.snowballs.R.layout.item_trajectory4_near_friend);
      sKeys.put("layout/item_trajectory_challenge_list_0", com.project.snowballs.snowballs.R.layout.item_trajectory_challenge_list);
      sKeys.put("layout/item_trajectory_challenge_top_0", com.project.snowballs.snowballs.R.layout.item_trajectory_challenge_top);
      sKeys.put("layout/item_trajectory_record_list_0", com.project.snowballs.snowballs.R.layout.item_trajectory_record_list);
      sKeys.put("layout/item_verify_snow_0", com.project.snowballs.snowballs.R.layout.item_verify_snow);
      sKeys.put("layout/item_video_comments_list_0", com.project.snowballs.snowballs.R.layout.item_video_comments_list);
      sKeys.put("layout/item_videoplay_list_0", com.project.snowballs.snowballs.R.layout.item_videoplay_list);
      sKeys.put("layout/item_voice_choice_0", com.project.snowballs.snowballs.R.layout.item_voice_choice);
      sKeys.put("layout/item_zonghe_0", com.project.snowballs.snowballs.R.layout.item_zonghe);
      sKeys.put("layout/layout_list_dyanmic_staggered_0", com.project.snowballs.snowballs.R.layout.layout_list_dyanmic_staggered);
      sKeys.put("layout/listitem_ad_large_video_0", com.project.snowballs.snowballs.R.layout.listitem_ad_large_video);
      sKeys.put("layout/publish_fragment_0", com.project.snowballs.snowballs.R.layout.publish_fragment);
      sKeys.put("layout/view_item_photo_memory_0", com.project.snowballs.snowballs.R.layout.view_item_photo_memory);
      sKeys.put("layout/view_photo_album_cell_0", com.project.snowballs.snowballs.R.layout.view_photo_album_cell);
      // Last of the 159 keys. Any tag not put above makes getLayoutId return 0.
      sKeys.put("layout/view_photo_album_detail_cell_0", com.project.snowballs.snowballs.R.layout.view_photo_album_detail_cell);
    }
  }
}
