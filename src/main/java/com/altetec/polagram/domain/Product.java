/*
 * Persists a print item in the ORMLite product table, either a single image with its original and
 * preview files or a group whose sub-products point back to it through parent_id. Sub-products are
 * loaded eagerly as a foreign collection, turned into a list sorted by group order index on first
 * access, and are reached recursively when modifiers are reset. A bit set of modifiers decides
 * whether the actual image is the original file or a modified copy kept beside the preview.
 * Layout, colour, font, paper and border settings are stored alongside for editing and display.
 */
package com.altetec.polagram.domain;

import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.ProductHelper;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@DatabaseTable(tableName = "product")
public class Product extends Identifiable {
	public static final int EXTRA_NONE = 0;

	public static final int MODIFIER_NONE = 0;
	/**
	 * Modifier values are bit flags that addModifier ORs together; crop plus effects gives 3.
	 */
	public static final int MODIFIER_CROP = 1;
	public static final int MODIFIER_EFFECTS = 2;

	/**
	 * A fresh random id for each new object; ORMLite overwrites it with the stored column when
	 * loading a row.
	 */
	@DatabaseField(columnName = "unique_id")
	protected String uniqueId = UUID.randomUUID().toString();
	@DatabaseField(columnName = "sku")
	private String sku;

	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "message")
	private String message;

	@DatabaseField(columnName = "count")
	private int count;
	@DatabaseField(columnName = "create_date")
	private Date createDate = new Date();
	// preview
	@DatabaseField(columnName = "preview_file_folder")
	private String previewFileFolder;
	@DatabaseField(columnName = "preview_file_name")
	private String previewFileName;
	// original file
	@DatabaseField(columnName = "original_file_path")
	private String originalFilePath;

	@DatabaseField(columnName = "extra")
	private int extra = EXTRA_NONE;

	@DatabaseField(columnName = "modifiers")
	private int modifiers = MODIFIER_NONE;

	/**
	 * the only one parent is not empty for sub-products
	 */
	@DatabaseField(columnName = "parent_id", foreign = true)
	private Product parentProduct;
	/**
	 * Filled by ORMLite with a ForeignCollection of rows whose parent_id is this product, ordered
	 * by group_order_index; getSubProducts later replaces it with a plain sorted ArrayList.
	 */
	@ForeignCollectionField(eager = true, orderColumnName = "group_order_index")
	private Collection<Product> subProducts;

	@DatabaseField(columnName = "group_order_index")
	private int groupOrderIndex;

	/**
	 * marks that the item is a project
	 */
	@DatabaseField(columnName = "is_project")
	private boolean isProject = false;
	/**
	 * marks that the item is being edited
	 */
	@DatabaseField(columnName = "is_edit")
	private boolean isEdit = false;

	//border and background params
	@DatabaseField(columnName = "bg_color_code")
	private String bgColor;
	@DatabaseField(columnName = "frame_color_code")
	private String frameColor;
	@DatabaseField(columnName = "orientation")
	private Integer orientation;
	@DatabaseField(columnName = "layout")
	private String layout;
	@DatabaseField(columnName = "font")
	private Integer font;

	/**
	 * paper type
	 */
	@DatabaseField(columnName = "paper_type")
	private String paperType;
	/**
	 * border dimension
	 */
	@DatabaseField(columnName = "border_size")
	private Double borderSize;
	/**
	 * border color
	 */
	@DatabaseField(columnName = "border_color")
	private String borderColor;

	/**
	 * Sorts ascending by group order index; Collections.sort is stable, so sub-products with equal
	 * indexes keep their relative order.
	 */
	private static final Comparator<Product> subProductsOrder = (lhs, rhs) -> Integer.compare(lhs.getGroupOrderIndex(),
			rhs.getGroupOrderIndex());
	/**
	 * Cache for isGroupProduct; it has no database column, so it is computed once per object.
	 */
	private Boolean isGroupProduct;

	public Product() {
	}

	/**
	 * creates a single-image product
	 * @param sku product sku
	 * @param originalFile original image file
	 * @param previewFile preview file
	 * @param count count of copies
	 */
	public Product(final String sku, final File originalFile, final File previewFile, final int count) {
		this.sku = sku;
		// previewFile must not be null, while originalFile may be, leaving the original path null.
		this.previewFileFolder = previewFile.getParent();
		this.previewFileName = previewFile.getName();
		this.count = count;
		this.originalFilePath = originalFile != null ? originalFile.getPath() : null;
	}

	/**
	 * method to create product entries for group products
	 * @param sku product sku
	 * @param previewFile preview file
	 * @param message message text
	 * @param count count of copies
	 * @param subProducts sub-products list
	 */
	public Product(final String sku, final File previewFile, final String message, final int count,
			final List<Product> subProducts, String bgColor, String frameColor, Integer orientation, Boolean isProject,
			Boolean isEdit) {
		this.sku = sku;
		this.previewFileFolder = previewFile.getParent();
		this.previewFileName = previewFile.getName();
		this.count = count;
		this.message = message;
		this.subProducts = subProducts;
		// Only sub-products whose sku qualifies get consecutive indexes from 0; the others keep
		// their existing index. Example: three sub-products where the second does not qualify get
		// 0, unchanged, 1.
		int i = 0;
		for (final Product p : subProducts) {
			p.setParentProduct(this);
			if (ProductHelper.isProductHasOrderPosition(p.getSku())) {
				p.setGroupOrderIndex(i++);
			}
		}
		this.bgColor = bgColor;
		this.frameColor = frameColor;
		this.orientation = orientation;
		// isProject and isEdit are unboxed here, so passing null throws a NullPointerException.
		this.isProject = isProject;
		this.isEdit = isEdit;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(final String sku) {
		this.sku = sku;
	}

	public String getPreviewFilePath() {
		return previewFileFolder + File.separator + previewFileName;
	}

	public String getPreviewFileName() {
		return previewFileName;
	}

	public void setPreviewFileName(final String previewFileName) {
		this.previewFileName = previewFileName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public int getCount() {
		return count;
	}

	public void setCount(final int count) {
		this.count = count;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * With no modifiers the image is the original file; any modifier switches to the copy named by
	 * getInternalFilePath.
	 */
	public String getActualImage() {
		if (modifiers == MODIFIER_NONE) {
			return originalFilePath;
		}
		return getInternalFilePath();
	}

	public File getActualImageFile() {
		if (modifiers == MODIFIER_NONE) {
			return getOriginalFile();
		}
		return new File(getInternalFilePath());
	}

	public int getModifiers() {
		return modifiers;
	}

	public boolean isModifiedByUser() {
		return modifiers != MODIFIER_NONE;
	}

	public void resetModifiers() {
		this.modifiers = MODIFIER_NONE;
		// Resets recursively, so a group clears its own flags and those of every sub-product below
		// it.
		if (this.subProducts != null) {
			for (Product p : subProducts) {
				p.resetModifiers();
			}
		}
	}

	public void addModifier(final int modifier) {
		this.modifiers |= modifier;
	}

	public File getOriginalFile() {
		return new File(FileUtils.unwrapFromUri(originalFilePath));
	}

	public String getOriginalFilePath() {
		return originalFilePath;
	}

	public void setOriginalFilePath(final String originalFilePath) {
		this.originalFilePath = originalFilePath;
	}

	/**
	 * The modified copy sits next to the preview with an m_ prefix: folder /x and name p.jpg give
	 * /x/m_p.jpg.
	 */
	public String getInternalFilePath() {
		return previewFileFolder + File.separator + "m_" + previewFileName;
	}

	public int getExtra() {
		return extra;
	}

	public void setExtra(final int extra) {
		this.extra = extra;
	}

	public int getGroupOrderIndex() {
		return groupOrderIndex;
	}

	public void setGroupOrderIndex(final int groupOrderIndex) {
		this.groupOrderIndex = groupOrderIndex;
	}

	public boolean isGroupProduct() {
		// Computed on the first call and kept, so sub-products added or removed afterwards do not
		// change the answer for this object.
		if (isGroupProduct == null) {
			isGroupProduct = subProducts != null && subProducts.size() > 0;
		}
		return isGroupProduct;
	}

	public Product getParentProduct() {
		return parentProduct;
	}

	public void setParentProduct(final Product parentProduct) {
		this.parentProduct = parentProduct;
	}

	public int getSubProductsCount() {
		// Goes through getSubProducts, so it triggers the same one-time conversion and returns 0
		// when there are none.
		return this.getSubProducts().size();
	}

	/**
	 * When non-empty, returns a sorted copy, so the sort and any later edits by the caller leave
	 * the stored list untouched; an empty result is returned as it is.
	 */
	public List<Product> getSubProductsOrdered() {
		List<Product> subproducts = getSubProducts();
		if (subproducts.size() > 0) {
			subproducts = new ArrayList<>(subproducts);
			Collections.sort(subproducts, subProductsOrder);
		}
		return subproducts;
	}

	public List<Product> getSubProducts() {
		if (subProducts != null) {
			// The first call converts the ORMLite collection into a sorted ArrayList and stores
			// it, which makes the cast below hold; without a stored collection an immutable empty
			// list is returned.
			if (subProducts instanceof ForeignCollection) {
				setSubProducts(this.subProducts);
			}
			return (List<Product>) subProducts;
		}
		return Collections.emptyList();
	}

	public void setSubProducts(final Collection<Product> values) {
		// Copies the given values into a new list sorted by group order index, so the caller's
		// collection is not the one kept.
		final ArrayList<Product> subProducts = new ArrayList<>(values.size());
		subProducts.addAll(values);
		Collections.sort(subProducts, subProductsOrder);
		this.subProducts = subProducts;
	}

	public Integer getFont() {
		return font;
	}

	public void setFont(final Integer font) {
		this.font = font;
	}

	public String getBgColor() {
		return bgColor;
	}

	public String getBgColor(String defaultColor) {
		// The default is used only when no colour is set; an empty string is returned as it is.
		if (bgColor != null) {
			return bgColor;
		}
		return defaultColor;
	}

	public void setBgColor(final String bgColor) {
		this.bgColor = bgColor;
	}

	public String getFrameColor() {
		return frameColor;
	}

	public void setFrameColor(final String frameColor) {
		this.frameColor = frameColor;
	}

	public Integer getOrientation() {
		return orientation;
	}

	public void setOrientation(final Integer orientation) {
		this.orientation = orientation;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(final String layout) {
		this.layout = layout;
	}

	public String getPaperType() {
		return paperType;
	}

	public void setPaperType(final String paperType) {
		this.paperType = paperType;
	}

	public Double getBorderSize() {
		return borderSize;
	}

	public void setBorderSize(final Double borderSize) {
		this.borderSize = borderSize;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(final String borderColor) {
		this.borderColor = borderColor;
	}

	public boolean getProject() {
		return isProject;
	}

	public void setProject(final boolean project) {
		isProject = project;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(final boolean edit) {
		isEdit = edit;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Product)) {
			return false;
		}
		final Product other = (Product) o;
		// Objects are equal only when both are saved (nonzero id), share the id and sku, and their
		// transientData compares equal with ==; unsaved products equal only themselves.
		return this.id != 0 && this.id == other.id && this.sku.equals(other.sku) && this.transientData == other.transientData;
	}

	@Override
	public String toString() {
		return "Product{" +
				"sku='" + sku + '\'' +
				", title='" + title + '\'' +
				", message='" + message + '\'' +
				", count=" + count +
				", createDate=" + createDate +
				", originalFilePath=" + originalFilePath +
				", extra=" + extra +
				", groupOrderIndex=" + groupOrderIndex +
				", font=" + font +
				", bgColor=" + bgColor +
				", frameColor=" + frameColor +
				", orientation=" + orientation +
				", layout=" + layout +
				", isProject=" + isProject +
				", isEdit=" + isEdit +
				'}';
	}
}
