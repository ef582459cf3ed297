/*
 * Handles a tap on one entry of the category picker by going one level deeper or by returning the
 * choice. A branch or menu entry pushes a new CategoryStack level onto the activity's
 * categoryStacks, shows the back button, rebinds the list, title and order count to that level,
 * and records the entry's id. Any other entry ends the activity with RESULT_OK and passes the
 * category id together with the menu and branch ids stored on earlier levels.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.CategoryItem;
import app.model.CategoryStack;
import app.repository.OrderDbHelper;

import com.drasafen.CategorySelectionActivity;

public class CategorySelectionRunnable implements Runnable {
    public final CategorySelectionActivity activity; public final CategoryItem item;
    public CategorySelectionRunnable(CategorySelectionActivity a, CategoryItem i) { this.activity=a; this.item=i; }
    @Override
    public void run(){
        CategoryStack categoryStack;

        if(item.isBranch()){
            categoryStack = new CategoryStack();
            categoryStack.setBranch(true);
            // Only the heading depends on this: a branch with exactly one menu is labelled as a
            // category choice, and any other menu count, zero included, as a menu choice.
            if (OrderDbHelper.getMenusByBranch(item.getBranchId()).size()==1){
                categoryStack.setTitle("Select Category");
            }
            else {
                categoryStack.setTitle("Select Menu");
            }
            categoryStack.setName(item.getName());
            categoryStack.setRoot(false);
            categoryStack.setBranchId(item.getBranchId());
            categoryStack.setId(item.getId());
            // The new level is added before the adapter and title are rebuilt from it.
            activity.categoryStacks.add(categoryStack);

            activity.btnBack.setVisibility(View.VISIBLE);

            activity.setAdapter(categoryStack);
            activity.setTitle(categoryStack.getName(), categoryStack.getTitle());

            activity.setOrderCount(categoryStack);
            // This stores the entry's own id, not its getBranchId(), and the leaf branch later
            // reports this value as branchId.
            activity.branchId=item.getId();
        }
        else if(item.isMenu()){
            categoryStack = new CategoryStack();
            categoryStack.setBranch(false);
            categoryStack.setTitle("Select Category");
            categoryStack.setName(item.getName());
            categoryStack.setRoot(false);
            categoryStack.setBranchId(item.getBranchId());
            categoryStack.setId(item.getId());
            activity.categoryStacks.add(categoryStack);

            activity.btnBack.setVisibility(View.VISIBLE);

            activity.setAdapter(categoryStack);
            activity.setTitle(categoryStack.getName(), categoryStack.getTitle());
            activity.setOrderCount(categoryStack);
            activity.menuId=item.getId();
        }
        else{
            // This is a leaf entry. menuId and branchId hold whatever earlier levels stored, so a
            // branch chosen without passing through a menu keeps the previous menuId.
            Intent i=new Intent();
            i.putExtra("categoryId",item.getId());
            i.putExtra("menuId",activity.menuId);
            i.putExtra("branchId",activity.branchId);
            i.putExtra("isFoodCourt",activity.isFoodCourt);
            activity.setResult(Activity.RESULT_OK,i);
            activity.finish();
            // Zero animation ids turn off the exit transition.
            activity.overridePendingTransition(0,0);
        }
    }
}
