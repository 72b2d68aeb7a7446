/*
 * Shows contacts as a list of titled sections, each row holding a grid of contact cells. refresh
 * takes a flat list in which each type-0 entry is a section header and the entries after it, up to
 * the next header, are its members. switchDataList sorts those sections into a parents set and a
 * teachers set, each a title list plus a title-to-members map. gridList and titleList point at
 * whichever set is shown: setShowTeacher swaps them, showSearchResult replaces them, and getView
 * reads only those two. Tapping an avatar opens ChatActivity with extras chosen by the contact's
 * type.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.ClassGroup;
import com.dorteno.maipuxiaoyuan.bean.ContactModel;
import com.dorteno.maipuxiaoyuan.bean.ParFriendsBean;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    private final boolean displaySelect;
    public boolean checkbox;
    private Context context;
    private LayoutInflater inflate;
    private String currentTitle = "";
    /**
     * gridList and titleList are the pair getView reads. They point at the parents pair, the
     * teachers pair or a one-section search result, and each title in titleList is looked up as a
     * key of gridList.
     */
    HashMap<String, ArrayList<ContactModel>> gridList;
    ArrayList<ContactModel> sortLis;
    ArrayList<String> titleList;
    HashMap<String, ArrayList<ContactModel>> parenList;
    ArrayList<String> parenTitle;
    HashMap<String, ArrayList<ContactModel>> teacherList;
    ArrayList<String> teacherTitle;
    boolean showTeacher = false;

    /**
     * Points the shown pair at the teacher or parent data without copying it; a later refresh
     * always switches back to the parent data.
     */
    public void setShowTeacher(boolean showTeacher) {
        if (showTeacher) {
            this.gridList = teacherList;
            this.titleList = teacherTitle;
        } else {
            this.gridList = parenList;
            this.titleList = parenTitle;
        }
        notifyDataSetChanged();
    }

    public ContactsAdapter(Context context, boolean displaySelect, boolean checkbox) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.checkbox = checkbox;
        gridList = new HashMap<>();
        sortLis = new ArrayList<>();
        titleList = new ArrayList<>();
        parenList = new HashMap<>();
        parenTitle = new ArrayList<>();
        teacherList = new HashMap<>();
        teacherTitle = new ArrayList<>();
        this.displaySelect = displaySelect;
    }

    @Override
    public int getCount() {
        // Counts titles, which getView indexes; a title with no members shows an empty grid.
        return titleList.size();
    }

    @Override
    public ContactModel getItem(int position) {
        return null;
    }

    class ViewHolder {
        TextView title;
        GridView gridView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflate.inflate(R.layout.fragment_tongxun_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.gridView = (GridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // currentTitle is a field shared by every row, so the inner grid adapter keeps its own
        // copy of this row's title.
        holder.title.setText(titleList.get(position));
        currentTitle = titleList.get(position);
        final String rowTitle = currentTitle;
        Log.w("res_gr", currentTitle + "");
        // Null when the title has no entry in gridList, such as a header with no members; the
        // inner adapter then reports zero cells.
        ArrayList<ContactModel> contactModels = gridList.get(currentTitle);


        // A new grid adapter is set on every bind, closing over this row's contacts and title; its
        // cells are inflated fresh each time without reuse.
        holder.gridView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return contactModels == null ? 0 : contactModels.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = View.inflate(context, R.layout.item_contact, null);

                ImageView avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView name = (TextView) view.findViewById(R.id.tv_name);
                TextView relation = (TextView) view.findViewById(R.id.tv_relation);
                final ContactModel contact = contactModels.get(position);
                if (contact != null) {
                    Log.w("res_avater", contact.avatar + "");
                    // Cells in the section titled 班级群 get the fixed group icon instead of a loaded
                    // avatar.
                    if ("班级群".equals(rowTitle)) {
                        avatar.setImageResource(R.drawable.class_group_icon);
                    } else {
                        Glide.with(context).load(contact.avatar).error(R.drawable.head).into(avatar);
                    }
                    name.setText(contact.name);
                    // A relation name A shows as "(A)"; an empty one clears the label.
                    if (!TextUtils.isEmpty(contact.relaName)) {
                        relation.setText("(" + contact.relaName + ")");
                    } else {
                        relation.setText("");
                    }
                    avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContactModel tempContact = contactModels.get(position);
                            // The type decides both the bean cast from obj and the extras: 1 is a
                            // ClassGroup, 2 a teacher bean, 3 a parent bean. Any other type does
                            // nothing on tap.
                            if (tempContact.type == 1) {
                                ClassGroup group = (ClassGroup) tempContact.obj;
                                Intent intent = new Intent(context, ChatActivity.class);
                                //传入群组id 和 聊天类型
                                intent.putExtra("userId", group.getGroupId()); //传入群组id
                                intent.putExtra("groupName", group.getGroupName());
                                // chatType 2 is passed only in the group branch; the other
                                // branches pass no chatType.
                                intent.putExtra("chatType", 2);
                                context.startActivity(intent);
                            } else if (tempContact.type == 2) {
                                TearchFriendsBean.DataBean beanTeacher = (TearchFriendsBean.DataBean) tempContact.obj;


                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.putExtra("userId", beanTeacher.getUserName());
                                intent.putExtra("hxAccount", beanTeacher.getHxAccount());
                                context.startActivity(intent);
                            } else if (tempContact.type == 3) {
                                ParFriendsBean.DataBean bean = (ParFriendsBean.DataBean) tempContact.obj;
                                // Compares with the logged-in account's hxAccount so a parent
                                // cannot open a chat with their own account; a toast appears
                                // instead.
                                if (!bean.getHxAccount().equals(MyApplication.getAccount().getHxAccount())) {
                                    Intent intent = new Intent(context, ChatActivity.class);
                                    // userId carries a display label in the form Name(Relation),
                                    // and hxAccount carries the account joined to the student id
                                    // by a comma, e.g. abc,42.
                                    intent.putExtra("userId", bean.getStudentName() + "(" + bean.getRelateName() + ")");
                                    intent.putExtra("hxAccount", bean.getHxAccount() + "," + bean.getSid());
                                    context.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(context, "不能和自己聊天！");
                                }

                            }
                        }
                    });
                }

                return view;
            }


        });

        return convertView;
    }

    /**
     * Clears the four parent and teacher collections, then rebuilds them from list1 in list order.
     */
    public void refresh(List<ContactModel> list1) {
        parenList.clear();
        parenTitle.clear();
        teacherList.clear();
        teacherTitle.clear();
        switchDataList(list1);
    }

    /**
     * Example: [header A, type-3 p1, type-3 p2, header 班级群, type-1 g] yields parenTitle [家长A, 班级群]
     * with 家长A → [p1, p2] and 班级群 → [g]. It also yields teacherTitle [班级群] with 班级群 → [g].
     */
    private void switchDataList(List<ContactModel> list1) {
        String classNameNotify = "";
        int lastType = -1;
        ArrayList<ContactModel> itemList = new ArrayList<>();
        for (ContactModel contact : list1) {
            // A header closes the previous section: its collected members are stored before the
            // new header's name replaces classNameNotify.
            if (contact.type == 0) {
                if (itemList.size() > 0) {
                    // The map and key are chosen by the type of the section's last member, not by
                    // the header. Type 2 goes to teachers, 3 goes to parents under 家长 plus the
                    // name, and anything else goes to both maps, which then share one list
                    // instance.
                    if (lastType == 2) {
                        teacherList.put(classNameNotify, itemList);
                    } else if (lastType == 3) {
                        parenList.put("家长" + classNameNotify, itemList);
                    } else {
                        teacherList.put(classNameNotify, itemList);
                        parenList.put(classNameNotify, itemList);
                    }
                    itemList = new ArrayList<>();
                }
                classNameNotify = contact.name;
                // Titles are chosen by header name. A name containing 教师 is listed for teachers
                // only (checked first), one containing 班级群 for both, and any other name for
                // parents with the 家长 prefix.
                if (classNameNotify.contains("教师")) {
                    teacherTitle.add(classNameNotify);
                } else if (classNameNotify.contains("班级群")) {
                    teacherTitle.add(classNameNotify);
                    parenTitle.add(classNameNotify);
                } else {
                    parenTitle.add("家长" + classNameNotify);
                }
                // Headers are kept in sortLis for getPositionForSection to search.
                sortLis.add(contact);
            } else {
                // Each member is stored as a new ContactModel built from the same fields.
                ContactModel m = new ContactModel(contact.id, contact.name, contact.avatar, contact.type, contact.first, contact.relaName, contact.hxAccount, contact.obj);
                itemList.add(m);
                lastType = contact.type;
            }
        }

        // Stores the final section, which no following header closes.
        if (itemList.size() > 0) {
            if (lastType == 2) {
                teacherList.put(classNameNotify, itemList);
            } else if (lastType == 3) {
                parenList.put("家长" + classNameNotify, itemList);
            } else {
                teacherList.put(classNameNotify, itemList);
                parenList.put(classNameNotify, itemList);
            }
        }
        // After a rebuild the parents set is always the one shown.
        gridList = parenList;
        titleList = parenTitle;


        notifyDataSetChanged();
    }


    /**
     * A null or empty key returns to the parents set, even if teachers were shown before.
     * Otherwise a single section titled with the key shows the given results.
     */
    public void showSearchResult(String key, ArrayList<ContactModel> contactModels) {
        if (TextUtils.isEmpty(key)) {
            gridList = parenList;
            titleList = parenTitle;
        } else {
            gridList = new HashMap<>();
            gridList.put(key, contactModels);
            titleList = new ArrayList<>();
            titleList.add(key);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取该字母第一次出现的位置
     */
    public int getPositionForSection(String letter) {
        // Finds the letter's header in sortLis, then its row among the shown titles (a parents'
        // section is titled "家长" + letter); -1 when that section is not shown.
        for (int i = 0; i < sortLis.size(); i++) {
            String first = sortLis.get(i).first;
            // The first header whose first value starts with the letter wins; an empty letter
            // matches the first header.
            if (sortLis.get(i).first.startsWith(letter)) {
                int row = titleList.indexOf(sortLis.get(i).name);
                return row != -1 ? row : titleList.indexOf("家长" + sortLis.get(i).name);
            }
        }
        return -1;
    }
}
